/*
 * Drives the two-step pattern entry on the setting screen. The first valid drawing is stored and
 * shown on the indicator, and the second must equal it. On a match, the error counter is reset, a
 * progress dialog is shown and the pattern is bound to the current user, with
 * LockerSetResultListener reporting back. A mismatch keeps the first pattern and offers a reset
 * action in the title bar.
 */
package app.core;

import com.zl.fqbao.R;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PatternSettingListener implements GestureTrailView.OnGestureErrorListener {
    final LockerSettingActivity activity;

    PatternSettingListener(LockerSettingActivity owner) {
        activity = owner;
    }

    @Override
    public void onError(String pattern) {
        if (activity.isFirstInput) {
            // A first drawing under four characters is rejected and isFirstInput stays true, so
            // the next drawing is again treated as the first.
            if (!activity.isValidPattern(pattern)) {
                activity.tipText.setTextColor(activity.getResources().getColor(R
                        .color.muna_locker_error));
                activity.tipText.setText("至少连接4个点，请重新输入");

                activity.gestureView.showErrorAndReset(0);
            } else {
                activity.isFirstInput = false;
                activity.firstPattern = pattern;
                activity.setLockPath(pattern);

                activity.gestureView.showErrorAndReset(0);
                activity.tipText.setTextColor(activity.getResources().getColor(R
                        .color.muna_locker_text_normal));
                activity.tipText.setText("再次绘制解锁图案");
            }
        } else {
            if (pattern.equals(activity.firstPattern)) {
                try {
                    activity.tipText.setTextColor(activity.getResources().getColor(R
                            .color
                            .muna_locker_text_normal));

                    StorageFactory.getDefaultStorage().putInt("_locker_error_times", 0);

                    activity.gestureView.showErrorAndReset(0);

                    // Reuses a dialog that is already showing instead of creating a second one.
                    if (activity.mProgressDialog == null || !activity.mProgressDialog.isShowing()) {
                        LoadingDialogManager.Builder f = new LoadingDialogManager.Builder(activity);
                        activity.mProgressDialog = f.create();
                        activity.mProgressDialog.show();
                    }

                    LockerManager.getInstance().bindSession(LockerManager.getInstance().userInfo,
                            pattern, new LockerSetResultListener(this));
                } catch (Exception e) {
                }
            } else {

                activity.tipText.setTextColor(activity.getResources().getColor(R.color
                        .muna_locker_error));
                activity.tipText.setText("与上一次绘制不一致，请重新绘制");
                Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim
                        .muna_locker_library_shake);
                activity.tipText.startAnimation(shakeAnim);

                // Passes 1000 rather than the 0 used on the other paths. firstPattern is kept, so
                // the user can retry the second drawing.
                activity.gestureView.showErrorAndReset(1000);
                activity.titleBar.setRightText("重设");
                activity.titleBar.setRightTitleAreaOnClickListener(new ResetPatternClickListener(this));
            }
        }
    }
}

/*
 * Handles a completed gesture on the validation screen. onComplete decrypts the raw pattern with
 * the activity's key, and a null result or an error before acceptance counts as a wrong try. On
 * success it uses the pattern to decrypt the stored encryptStr into the activity's user name, then
 * restores the saved user from per-account storage. Verification stores a cookie, clears the
 * pending lock, hands the user to the pending listener and resets the error counter. Each wrong
 * try decrements remainingTries and records how many tries have been used.
 */
package app.core;

import com.zl.fqbao.R;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ValidateCallback implements GestureTrailView.OnGestureCompleteListener {
    final LockerValidateActivity activity;
    
    /**
     * Runs only after both decryptions succeed, and reads the profile saved under the activity's
     * account.
     */
    public void onPatternVerified() {

        activity.gestureView.showErrorAndReset(0);
        // 成功：从本地保存恢复数据
        Storage storage = StorageFactory.getStorage(activity.account);
        // Rebuilding through UserInfo2.Builder passes the stored name and URLs through the
        // builder's non-empty checks before the cookie is stored.
        UserInfo2.Builder builder = new UserInfo2.Builder();
        builder.setUserName(storage.getString("user_name"));
        builder.setAvatar(storage.getString("user_avatar"));
        builder.setOtherInfo(storage.getString("user_other_info"));
        builder.setBaseUrl(storage.getString("user_session_base_url"));
        builder.setExtendedTimeUrl(storage.getString("user_extended_time_url"));
        UserInfo2 user = builder.build();
        
        LockerManager.getInstance().storeCookie(user.getBaseUrl(), activity.userName);
        LockerManager.getInstance().setLockPending(false);
        LockerManager.getInstance().getPendingListener().onVerify(activity, user);
    
        // 重置错误输入次数
        StorageFactory.getDefaultStorage().putInt("_locker_error_times", 0);
    }
    
    public void onPatternWrong() {
        activity.remainingTries--;

        // The stored count is 5 minus the tries left; for example, 3 tries left stores 2.
        StorageFactory.getDefaultStorage().putInt("_locker_error_times",
                5 - activity.remainingTries);
    
    
        // When no tries are left, the lock flag is cleared, the gesture and active user are reset,
        // an exit of type DEFAULT is reported and the activity finishes. Errors during the reset
        // are logged, so finish still runs.
        if (activity.remainingTries <= 0) {
            
            try {
                
                LockerManager.getInstance().setLockPending(false);
                LockerManager.getInstance().resetGesture();
                LockerManager.getInstance().clearActiveUser();
                LockerManager.getInstance().getPendingListener().onExit(activity, LogoutType
                        .DEFAULT);
            } catch (Exception e) {
                Logger2.error("LockerValidateActivity", e);
            }
           
            activity.finish();
            
            
            
        }

        activity.gestureView.showErrorAndReset(500);

        activity.tipText.setVisibility(View.VISIBLE);
        activity.tipText.setTextColor(activity.getResources().getColor(R.color
                .muna_locker_error));

        activity.tipText.setText("密码错误，还可输入" + activity.remainingTries + "次");
        Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim
                .muna_locker_library_shake);
        activity.tipText.startAnimation(shakeAnim);
    }
    
    @Override
    public void onComplete(String rawPattern) {
        String pattern = null;
        boolean verified = false;
        try {
            // A null decrypt result and an error before the pattern is accepted count as a wrong
            // attempt.
            pattern = activity.decryptWithKey(rawPattern);
            if (pattern == null) {
                onPatternWrong();
            } else {
                Storage storage = StorageFactory.getStorage(activity.account);
                String encryptedText = storage.getString("encryptStr", "");
                activity.userName = RsaUtil.decryptText(encryptedText, pattern);
                
                verified = true;
                onPatternVerified();
            }
        } catch (Throwable e) {
            // Errors from onPatternVerified are logged and do not count as a wrong try.
            Log.e("LockerValidateActivity", "gesture validation failed", e);
            if (!verified) {
                onPatternWrong();
            }
        }
        
        
    }

    ValidateCallback(LockerValidateActivity owner) {
        this.activity = owner;
    }

}

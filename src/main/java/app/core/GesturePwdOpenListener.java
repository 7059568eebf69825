/*
 * Updates the security screen after an attempt to switch the gesture lock on. Success shows a
 * toast and sets the on image; an error shows a toast and resets to off, and cancel resets to off
 * silently.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

public class GesturePwdOpenListener implements LockerCallback {

    final SecurityActivity activity;

    public GesturePwdOpenListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastHelper.show(activity, "设置成功");
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_on);
    }

    @Override
    public void onError() {
        ToastHelper.show(activity, "设置失败");
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_off);
    }

    @Override
    public void onCancel() {
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_off);
    }
}

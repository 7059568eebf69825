/*
 * Updates the security screen after an attempt to switch the gesture lock off. Success shows a
 * toast and sets the switch image to off; an error shows a toast and restores the on image, and
 * cancel restores on silently.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

public class GesturePwdCloseListener implements LockerCallback {

    final SecurityActivity activity;

    public GesturePwdCloseListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("关闭手势密码成功");
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_off);
    }

    @Override
    public void onError() {
        activity.showToast("关闭手势密码失败");
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_on);
    }

    @Override
    public void onCancel() {
        activity.mImgSetGesturePwd.setImageResource(R.drawable.switch_on);
    }
}

/*
 * Lock-screen callback for SecurityActivity that toasts success or failure after a
 * gesture-password reset and does nothing when the reset is cancelled.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;

public class ResetGesturePwdCallback implements LockerCallback {
    final SecurityActivity activity;

    public ResetGesturePwdCallback(SecurityActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.showToast("重设手势密码成功");
    }

    @Override
    public void onError() {
        this.activity.showToast("重设手势密码失败");
    }

    @Override
    public void onCancel() {

    }
}

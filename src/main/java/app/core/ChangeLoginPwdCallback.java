/*
 * Handles a successful login-password change for ForgetLoginPwdActivity by showing a success toast
 * on that activity and then finishing it.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;

public class ChangeLoginPwdCallback extends TaskUiCallback {
    final ForgetLoginPwdActivity activity;

    public ChangeLoginPwdCallback(ForgetLoginPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object o) {
        // A non-null result that is not a Void throws ClassCastException here; null passes the
        // cast.
        handleSuccess(activity, (Void) o);
    }

    public void handleSuccess(BaseActivity activity, Void nothing) {
        // Uses the activity given to the constructor, not the parameter, for both the toast and
        // finish().
        this.activity.showToast("修改登录密码成功");
        this.activity.finish();
    }
}

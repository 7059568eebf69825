/*
 * On a successful new pay password, shows a confirmation toast and closes
 * SecurityResetPayPasswordSetNewPasswordActivity.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity;

public class SetNewPasswordSuccessCallback extends TaskUiCallback {
    final SecurityResetPayPasswordSetNewPasswordActivity activity;

    public SetNewPasswordSuccessCallback(SecurityResetPayPasswordSetNewPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onSuccess(activity, (Void) data);
    }

    public void onSuccess(BaseActivity activity, Void data) {
        // Raised before finish; a toast is not tied to the activity's window, so it still shows as
        // the screen closes.
        this.activity.showToast("设置新交易密码成功");
        this.activity.finish();
    }
}

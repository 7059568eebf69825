/*
 * Sets the placeholders of both new pay-password fields in
 * SecurityResetPayPasswordSetNewPasswordActivity from the fetched PayPasswordStatus.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity;

public class SetNewPasswordHintCallback extends TaskUiCallback {
    final SecurityResetPayPasswordSetNewPasswordActivity activity;

    public SetNewPasswordHintCallback(SecurityResetPayPasswordSetNewPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        updateHints(activity, (PayPasswordStatus) data);
    }

    public void updateHints(BaseActivity activity, PayPasswordStatus status) {
        // Without an existing pay password the wording asks the user to set one; otherwise it asks
        // for a new one. Both fields stay in pay-password display mode either way.
        if (!status.hasPayPassword()) {
            this.activity.mNewPayPwd.setShowPayPwd(true, "请设置您的交易密码");
            this.activity.mNewPayPwdAgain.setShowPayPwd(true, "请再次输入您的交易密码");
        } else {
            this.activity.mNewPayPwd.setShowPayPwd(true, "请设置新交易密码");
            this.activity.mNewPayPwdAgain.setShowPayPwd(true, "请再次输入新交易密码");
        }
    }
}

/*
 * Finishes the code check in SecurityResetPayPasswordCheckPhoneActivity: stops SMS listening,
 * empties the code field and moves the activity to its next step.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class ResetVerifyCallback extends TaskUiCallback {
    final SecurityResetPayPasswordCheckPhoneActivity activity;

    public ResetVerifyCallback(SecurityResetPayPasswordCheckPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onReset(activity, (Void) data);
    }

    public void onReset(BaseActivity activity, Void data) {
        // Unregistering and nulling the receiver pairs with SendVerifyCodeCallback2, which
        // registers one only while none is stored, so a later send registers a fresh receiver.
        if (SecurityResetPayPasswordCheckPhoneActivity.getReceiver(this.activity) != null) {
            this.activity.unregisterReceiver(SecurityResetPayPasswordCheckPhoneActivity.getReceiver(this.activity));
            SecurityResetPayPasswordCheckPhoneActivity.setReceiver(this.activity, null);
        }
        this.activity.mVerifyCode.setText("");
        SecurityResetPayPasswordCheckPhoneActivity.proceedNext(this.activity);
    }
}

/*
 * After a verification code is sent for SecurityResetPayPasswordCheckPhoneActivity, starts a
 * 60-second countdown on the get-code button, shows a success toast and, unless one is already
 * stored, registers an SMS receiver that writes into the activity's code field.
 */
package app.core;

import android.content.IntentFilter;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class SendVerifyCodeCallback2 extends TaskUiCallback {
    final SecurityResetPayPasswordCheckPhoneActivity activity;

    public SendVerifyCodeCallback2(SecurityResetPayPasswordCheckPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onSendSuccess(activity, (Void) data);
    }

    public void onSendSuccess(BaseActivity activity, Void data) {
        // A new timer replaces the stored one on each successful send; it ticks every 1000 ms.
        SecurityResetPayPasswordCheckPhoneActivity.setDataCallback(this.activity, new ButtonCountdownTimer(60 * 1000, 1000,
                this.activity.mGetVerifyCode));
        SecurityResetPayPasswordCheckPhoneActivity.getDataCallback(this.activity).start();
        this.activity.showToast("发送验证码成功");
        // The null check keeps repeated sends from registering a second receiver;
        // ResetVerifyCallback unregisters it and clears the slot.
        if (SecurityResetPayPasswordCheckPhoneActivity.getReceiver(this.activity) == null) {
            SecurityResetPayPasswordCheckPhoneActivity.setReceiver(this.activity, new SmsCodeReceiver());
            SecurityResetPayPasswordCheckPhoneActivity.getReceiver(this.activity).setTargetField(this.activity.mVerifyCode);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            this.activity.registerReceiver(SecurityResetPayPasswordCheckPhoneActivity.getReceiver(this.activity), filter);
        }
    }
}

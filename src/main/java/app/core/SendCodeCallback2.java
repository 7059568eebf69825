/*
 * After a code is sent successfully, starts a countdown on the send button, shows a toast with the
 * target number, and registers an SMS receiver aimed at the code field.
 */
package app.core;

import android.content.IntentFilter;

class SendCodeCallback2 extends TaskUiCallback<BankSendConfig> {
    final AddBankCardVerifyPhoneNumActivity activity;

    SendCodeCallback2(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, BankSendConfig calledResultData) {
        // The countdown lasts 60 * 1000 ms with 1000 ms ticks, so 60 one-second steps. Each resend
        // assigns a new timer to the activity's field.
        activity.countDownTimer = new ButtonCountdownTimer(60 * 1000, 1000, activity.sendCodeButton);
        activity.countDownTimer.start();
        ToastHelper.show(activity, "验证码已发送至" + activity.phoneNum);

        // Registered only once. Later sends reuse it, and the activity's onDestroy unregisters it.
        if (null == activity.smsReceiver) {
            activity.smsReceiver = new SmsCodeReceiver();
            activity.smsReceiver.setTargetField(activity.codeEdit);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            activity.registerReceiver(activity.smsReceiver, filter);
        }
    }
}

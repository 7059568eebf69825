/*
 * After the loan SMS code is sent, starts a countdown on the send button and shows a success
 * toast. It marks codeSent so confirmation is allowed and registers an SMS receiver targeted at
 * the code field.
 */
package app.core;

import android.content.IntentFilter;

class SendCodeCallback extends TaskUiCallback {
    final LoanConfirmActivity activity;

    SendCodeCallback(LoanConfirmActivity confirmActivity) {
        activity = confirmActivity;
    }

    @Override
    public void onResult(BaseActivity context, Object response) {
        onCodeSent(context, (Void) response);
    }

    public void onCodeSent(BaseActivity context, Void response) {
        // A new timer is made on every successful send, running 60000 ms with 1000 ms ticks.
        activity.countDownTimer = new ButtonCountdownTimer(60000L, 1000L, activity.sendCodeButton);
        activity.countDownTimer.start();
        ToastHelper.showSuccess(activity, "发送成功");
        activity.codeSent = true;

        // Registered only once per activity, so repeat sends reuse it and onDestroy unregisters it
        // a single time.
        if (activity.smsReceiver == null) {
            activity.smsReceiver = new SmsCodeReceiver();
            activity.smsReceiver.setTargetField(activity.dynamicCodeInput);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            activity.registerReceiver(activity.smsReceiver, intentFilter);
        }
    }
}

/*
 * Success callback for the request that checks a new phone number and sends it an SMS code. The
 * screen parses the response string, and if it flags the number as already registered, a toast
 * names part of the number and nothing else happens. Otherwise it starts a 60-second countdown on
 * the get-code button, moves focus to the code field and registers an SMS receiver on the screen
 * if none is held. The success handler later releases that receiver.
 */
package app.core;

import android.content.IntentFilter;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;
import com.zl.fqbao.R;

public class ModifyPhoneVerifyCodeHandler extends TaskUiCallback {
    final SecurityModifyMobileSetNewPhoneNumberActivity activity;    public ModifyPhoneVerifyCodeHandler(SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object data) {
        checkPhoneAndSendCode(baseActivity, (String) data);
    }
    public void checkPhoneAndSendCode(BaseActivity activity, String data) {
        if (SecurityModifyMobileSetNewPhoneNumberActivity.invokeParseFlags(this.activity, data)) {
            // The toast shows the input from index 8 on, which is the last three characters of an
            // 11-character number.
            this.activity.showToast(this.activity.getResources().getString(R.string.security_modify_phone_registered,this.activity.mNewPhoneNum.getInputText().substring(8)));
            return;
        }

        // The countdown runs 60000 ms and ticks every 1000 ms. Each sent code stores a new timer
        // in place of the previous one.
        SecurityModifyMobileSetNewPhoneNumberActivity.setDataCallback(this.activity, new ButtonCountdownTimer(60000, 1000, this.activity.mGetVerifyCode));// 60秒倒数
        SecurityModifyMobileSetNewPhoneNumberActivity.getDataCallback(this.activity).start();
        this.activity.showToast("发送验证码成功");
        this.activity.mVerifyCode.setFocusable(true);
        this.activity.mVerifyCode.requestFocus();
        // Only one receiver is registered, however many codes are sent, and it fills the code
        // field.
        if(SecurityModifyMobileSetNewPhoneNumberActivity.getReceiver(this.activity) == null){
            SecurityModifyMobileSetNewPhoneNumberActivity.setReceiver(this.activity, new SmsCodeReceiver());
            SecurityModifyMobileSetNewPhoneNumberActivity.getReceiver(this.activity).setTargetField(this.activity.mVerifyCode);
            IntentFilter itf = new IntentFilter();
            itf.addAction("android.provider.Telephony.SMS_RECEIVED");
            this.activity.registerReceiver(SecurityModifyMobileSetNewPhoneNumberActivity.getReceiver(this.activity), itf);
        }
    }
}

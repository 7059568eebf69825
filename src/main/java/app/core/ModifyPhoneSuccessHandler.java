/*
 * Success callback for submitting a new phone number from the new-number screen. It clears the
 * code field and releases that screen's SMS receiver if one is registered. It then shows a success
 * toast, stores the typed number as the user name and runs the screen's init again. Finally it
 * logs out and closes the screen.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;

public class ModifyPhoneSuccessHandler extends TaskUiCallback {
    final SecurityModifyMobileSetNewPhoneNumberActivity activity;    public ModifyPhoneSuccessHandler(SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object data) {
        onModifySuccess(baseActivity, (Void) data);
    }
    public void onModifySuccess(BaseActivity activity, Void data) {
        this.activity.mVerifyCode.setText("");
        // The null check keeps the receiver from being unregistered twice. Clearing the field
        // afterwards lets the verify-code handler register a new receiver later.
        if(SecurityModifyMobileSetNewPhoneNumberActivity.getReceiver(this.activity) != null){
            this.activity.unregisterReceiver(SecurityModifyMobileSetNewPhoneNumberActivity.getReceiver(this.activity));
            SecurityModifyMobileSetNewPhoneNumberActivity.setReceiver(this.activity, null);
        }
        this.activity.mVerifyCode.setText("");
        this.activity.showToast("修改手机号码成功");
        SecurityModifyMobileSetNewPhoneNumberActivity.invokeUpdateUserName(this.activity, this.activity.mNewPhoneNum.getText());
        SecurityModifyMobileSetNewPhoneNumberActivity.invokeInit(this.activity);
        this.activity.logoutToLogin();
        this.activity.finish();
    }

}

/*
 * Routes a phone number after a registration check. A registered number goes to
 * NormalLoginActivity with login flags and the number, and an unregistered one goes to
 * RegisterActivity. The application's foreground flag is set to true or false along the same
 * split.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.register.activity.RegisterActivity;

class PhoneCheckCallback extends TaskUiCallback {

    final LoginActivity activity;
    final String phoneNumber;

    PhoneCheckCallback(LoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(BaseActivity caller, Object result){
        // The result must be an SmsResult, or the cast throws.
        SmsResult checkResult = (SmsResult) result;
        onPhoneChecked(caller, checkResult);
    }
    public void onPhoneChecked(BaseActivity caller, SmsResult regResult) {
        if (regResult.isRegistered()) {
            MuApplication.getInstance().setForeground(true);
            Intent goFillLogin = new Intent(this.activity, NormalLoginActivity.class);
            // Sent as one Bundle under the extra key login, holding the keys isHasLoginPassword,
            // isIdentified and phnum.
            Bundle data = new Bundle();
            data.putBoolean("isHasLoginPassword", regResult.hasLoginPassword());
            data.putBoolean("isIdentified", regResult.isIdentified());
            data.putString("phnum", this.phoneNumber);
            goFillLogin.putExtra("login", data);
            // Carries on a callbackIntent from the intent that started LoginActivity, when one
            // exists.
            if (this.activity.getIntent() != null && this.activity.getIntent().getParcelableExtra("callbackIntent") != null) {
                goFillLogin.putExtra("callbackIntent", (Intent) this.activity.getIntent().getParcelableExtra("callbackIntent"));
            }

            this.activity.startActivity(goFillLogin);
        } else {
            MuApplication.getInstance().setForeground(false);
            Intent goRegister = new Intent(this.activity, RegisterActivity.class);
            goRegister.putExtra("register", this.phoneNumber);
            this.activity.startActivity(goRegister);
        }

    }
}

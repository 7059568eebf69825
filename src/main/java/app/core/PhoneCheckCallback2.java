/*
 * Receives the phone-check reply that LoginOtherActivity requested and routes the user on by it. A
 * registered number opens NormalLoginActivity with a "login" bundle. An unregistered one opens
 * RegisterActivity with the number. Either way the app's foreground flag is set first and the
 * current screen finishes.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.register.activity.RegisterActivity;

class PhoneCheckCallback2 extends TaskUiCallback {
	final LoginOtherActivity loginOtherActivity;
	final String phone;
	
	PhoneCheckCallback2(LoginOtherActivity loginOtherActivity, String phone) {
		this.loginOtherActivity = loginOtherActivity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		onPhoneChecked(activity, (SmsResult) result);
	}
	
	public void onPhoneChecked(BaseActivity activity, SmsResult smsResult) {
		if (smsResult.isRegistered()) {
			MuApplication.getInstance().setForeground(true);
			Intent login = new Intent(loginOtherActivity, NormalLoginActivity.class);
			Bundle bundle = new Bundle();
			// The bundle keys are what NormalLoginActivity reads under the "login" extra; renaming
			// any of them breaks that screen.
			bundle.putBoolean("isHasLoginPassword", smsResult.hasLoginPassword());
		    bundle.putBoolean("isIdentified", smsResult.isIdentified());
		    bundle.putString("phnum", phone);
			login.putExtra("login", bundle);
			loginOtherActivity.startActivity(login);
			// Finishing after starting the next screen removes the phone-entry screen from the
			// back stack.
			loginOtherActivity.finish();
		} else {
			MuApplication.getInstance().setForeground(false);
			Intent intent = new Intent(loginOtherActivity, RegisterActivity.class);
			// The register screen receives the bare phone string under the "register" key, not a
			// bundle.
			intent.putExtra("register", phone);
			loginOtherActivity.startActivity(intent);
			loginOtherActivity.finish();
		}
	}
}

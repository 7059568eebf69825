/*
 * Handles the login or register response for NormalLoginActivity. A successful result is applied
 * to the activity. If the launching intent carried a "callbackIntent" extra that resolves to an
 * activity in this app's own package, that intent is started next. Its URI read and write grant
 * flags are removed first.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginResultCallback extends TaskUiCallback<FetchDataResult> {
	final NormalLoginActivity activity;

	public LoginResultCallback(NormalLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity, FetchDataResult registerResponse) {
		if (registerResponse.isSuccess()) {
			NormalLoginActivity.applyLoginResult(this.activity, registerResponse);
			// Both null checks are needed: an activity can lack an intent, and most intents lack
			// this extra.
			if (this.activity.getIntent() != null && this.activity.getIntent().getParcelableExtra("callbackIntent") != null) {
				Intent intent = this.activity.getIntent().getParcelableExtra("callbackIntent");
				if (targetsOwnPackage(intent)) {
					// Clears only the two URI grant bits and keeps every other flag the stored
					// intent carried.
					intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					this.activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Resolves the intent against the package manager; no matching activity gives null and thus
	 * false, so nothing is started.
	 */
	private boolean targetsOwnPackage(Intent intent) {
		ComponentName component = intent.resolveActivity(this.activity.getPackageManager());
		return component != null && this.activity.getPackageName().equals(component.getPackageName());
	}
}

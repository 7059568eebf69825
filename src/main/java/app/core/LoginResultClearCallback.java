/*
 * Handles the login or register response for NormalLoginActivity, as LoginResultCallback does. A
 * successful result is applied. A "callbackIntent" extra resolving to this app's own package is
 * then started, without its URI grant flags. Unlike that class, it always clears mRppCode
 * afterwards.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginResultClearCallback extends TaskUiCallback<FetchDataResult> {
	final NormalLoginActivity activity;

	public LoginResultClearCallback(NormalLoginActivity activity) {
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
					// Only the read and write URI grant bits are removed; other flags of the
					// stored intent stay.
					intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					this.activity.startActivity(intent);
				}
			}
		}
		// Runs on failure too, so the code field is empty for the next attempt.
		this.activity.mRppCode.setText("");
	}

	/**
	 * A null resolution, meaning no activity handles the intent, returns false so it is never
	 * launched.
	 */
	private boolean targetsOwnPackage(Intent intent) {
		ComponentName component = intent.resolveActivity(this.activity.getPackageManager());
		return component != null && this.activity.getPackageName().equals(component.getPackageName());
	}
}

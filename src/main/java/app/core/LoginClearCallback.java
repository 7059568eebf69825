/*
 * Handles a login response for NormalLoginActivity. It applies a successful result to the
 * activity, then empties the mRppCode field in every case.
 */
package app.core;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginClearCallback extends TaskUiCallback<FetchDataResult> {
	final NormalLoginActivity activity;

	public LoginClearCallback(NormalLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity, FetchDataResult loginResponse) {
		if (loginResponse.isSuccess()) {
			NormalLoginActivity.applyLoginResult(this.activity, loginResponse);
		}
		// Runs whether or not isSuccess was true, so a failed attempt also needs the code
		// re-entered.
		this.activity.mRppCode.setText("");
	}
}

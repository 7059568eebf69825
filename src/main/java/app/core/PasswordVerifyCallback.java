/*
 * Last step after the pay password is verified. When the follow-up SwitchCodeTask succeeds, it
 * opens a fresh PayCodeActivity and closes the verify screen. An error reply shows its content and
 * a failure shows a network-error toast; in both cases the user stays on the verify screen.
 */
package app.core;

import android.content.Intent;

class PasswordVerifyCallback implements RequestCallback {
	final VerifyPasswordCallback verifyCallback;

	@Override
	public void onSuccess(BaseActivity baseActivity, Object o) {
		Intent it = new Intent(verifyCallback.activity, PayCodeActivity.class);
		verifyCallback.activity.startActivity(it);
		verifyCallback.activity.finish();
	}

	PasswordVerifyCallback(VerifyPasswordCallback verifyCallback) {
		this.verifyCallback = verifyCallback;
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
		verifyCallback.activity.showToast(errorResult.getContent());
	}

	@Override
	public void onError(BaseActivity baseActivity, Throwable throwable) {
		verifyCallback.activity.showToast("网络异常");
	}
}

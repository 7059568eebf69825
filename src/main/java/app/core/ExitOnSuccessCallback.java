/*
 * Handles the reply to verifyPayCode(false), which is sent after the user confirms pausing the pay
 * function. Any success closes the pay-code screen, whatever the string. Error replies and
 * failures only log and toast, and the screen stays open.
 */
package app.core;

class ExitOnSuccessCallback implements RequestCallback<String> {
	final PayCodeActivity activity;

	@Override
	public void onSuccess(BaseActivity baseActivity, String s) {
		this.onFinished(baseActivity, s);
	}

	ExitOnSuccessCallback(PayCodeActivity activity) {
		this.activity = activity;
	}

	public void onFinished(BaseActivity baseActivity, String s) {
		activity.finish();
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
		Logger2.info("PayCodeActivity", errorResult.getContent());
		activity.showToast(errorResult.getContent());
	}

	@Override
	public void onError(BaseActivity baseActivity, Throwable throwable) {
		Logger2.error("PayCodeActivity", throwable.getMessage());
		activity.showToast("服务器异常");
	}
}

/*
 * Handles the switch-state reply that loadPayCode requests every minute. It stores the response,
 * then loads the barcode when the switch is on. When the switch is off, it sends the user to
 * verify the pay password, or closes the screen if it already came back from that verification.
 */
package app.core;

class PayCodeLoadCallback implements RequestCallback<SwitchResponse> {
	final PayCodeActivity activity;

	@Override
	public void onSuccess(BaseActivity baseActivity, SwitchResponse response) {
		this.onPayCodeLoaded(baseActivity, response);
	}

	PayCodeLoadCallback(PayCodeActivity activity) {
		this.activity = activity;
	}

	public void onPayCodeLoaded(BaseActivity baseActivity, SwitchResponse response) {
		if (baseActivity != null && response != null) {
			PayCodeLoadCallback.this.activity.payCodeController.setAdInfo(response);
			if (response.isSwitchOn()) {
				activity.loadBarcode();
			} else if (PayCodeLoadCallback.this.activity.returnFromVerify) {
				PayCodeLoadCallback.this.activity.finish();
			} else {
				PayCodeLoadCallback.this.activity.openVerifyPassword();
			}
		}
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo result) {
		Logger2.info("PayCodeActivity", result.getContent());
		activity.showToast(result.getContent());
	}

	@Override
	public void onError(BaseActivity baseActivity, Throwable throwable) {
		Logger2.error("PayCodeActivity", throwable.getMessage());
		activity.showToast("服务器异常");
	}
}

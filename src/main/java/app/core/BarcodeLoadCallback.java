/*
 * Handles the user-info reply that PayCodeActivity.loadBarcode requests. On success it stores the
 * response when both pay code and token are present, then draws the pay code as barcode and QR
 * code. Error replies and failures are logged and shown as a toast.
 */
package app.core;

class BarcodeLoadCallback implements RequestCallback<PayCodeResponse> {
	final PayCodeActivity activity;

	@Override
	public void onSuccess(BaseActivity baseActivity, PayCodeResponse response) {
		this.onBarcodeLoaded(baseActivity, response);
	}

	BarcodeLoadCallback(PayCodeActivity activity) {
		this.activity = activity;
	}

	public void onBarcodeLoaded(BaseActivity baseActivity, PayCodeResponse response) {
		String barcode;
		if (baseActivity != null && response != null) {
			// Storing the response only when it has a non-empty token is what lets the 3-second
			// check start sending requests, since refreshCodeIfNeeded returns early without one.
			if (response.getPayCode() != null && !response.getPayCode().isEmpty() && response.getToken() != null && !response.getToken().isEmpty()) {
				activity.payCodeController.setUserInfo(response);
			}
			barcode = response.getPayCode();
			// A pay code is drawn even when the token is missing; a null or empty code leaves the
			// previous images in place.
			if (barcode != null && !barcode.isEmpty()) {
				activity.showBarcodeFor(barcode);
			}
		}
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

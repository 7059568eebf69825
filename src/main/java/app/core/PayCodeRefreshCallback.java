/*
 * Handles each status poll from refreshCodeIfNeeded. The response is stored, and a non-empty order
 * number opens the order payment page for that order. Error replies show a toast; failures are
 * only logged, without a toast.
 */
package app.core;

class PayCodeRefreshCallback implements RequestCallback<OrderResponse> {
	final PayCodeActivity activity;

	PayCodeRefreshCallback(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity baseActivity, OrderResponse response) {
		activity.payCodeController.setStatusInfo(response);
		// A null or empty order number means there is nothing to open, and polling simply
		// continues.
		if (response.getOrderNo() != null && !response.getOrderNo().isEmpty()) {
			PayCodeRefreshCallback.this.activity.openOrderPage(response.getOrderNo());
		}
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
		Logger2.info("PayCodeActivity", errorResult.getContent());
		PayCodeRefreshCallback.this.activity.showToast(errorResult.getContent());
	}

	@Override
	public void onError(BaseActivity baseActivity, Throwable throwable) {
		Logger2.error("PayCodeActivity", throwable.getMessage());
	}
}

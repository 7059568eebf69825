/*
 * Handles the pay-code switch status for CreditLifeFragment. When the switch is on it opens
 * PayCodeActivity, otherwise VerifyPayPasswordActivity. Nothing opens if the activity or the
 * response is null. Error responses show their content as a toast, and failures show a fixed
 * network-error toast.
 */
package app.core;

import android.content.Intent;

class ShopResultCallback implements RequestCallback {
	final CreditLifeFragment owner;

	ShopResultCallback(CreditLifeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		// The result must already be a SwitchResponse. Any other type throws ClassCastException.
		handleResult(activity, (SwitchResponse) result);
	}

	public void handleResult(BaseActivity activity, SwitchResponse response) {
		if (activity != null && response != null) {
			Intent intent = null;
			AppSession.getInstance();
			if (response.isSwitchOn())
				intent = new Intent(owner.getContext(),
						PayCodeActivity.class);
			else
				intent = new Intent(owner.getActivity(),
						VerifyPayPasswordActivity.class);
			owner.startActivity(intent);
		}
	}

	@Override
	public void onResponse(BaseActivity activity, ErrorInfo error) {
		owner.showToast(error.getContent());
	}

	@Override
	public void onError(BaseActivity activity, Throwable throwable) {
		owner.showToast("网络异常");
	}
}

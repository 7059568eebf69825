/*
 * Reports the outcome of the gesture setup opened on first login as a toast on whichever activity
 * is current; cancelling shows nothing.
 */
package app.core;

class FirstLoginCallback implements LockerCallback {
	final PayCodeActivity activity;

	@Override
	public void onSuccess() {
		ToastHelper.showToast(MuApplication.getInstance().getCurrentActivity(), "设置成功");
	}

	@Override
	public void onError() {
		ToastHelper.showToast(MuApplication.getInstance().getCurrentActivity(), "设置失败");
	}

	@Override
	public void onCancel() {
	}

	FirstLoginCallback(PayCodeActivity activity) {
		this.activity = activity;
	}
}

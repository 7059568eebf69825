/*
 * Handles the outcome of an add-address request. On success it posts an address-update event,
 * shows a success toast and finishes the caller. An error response only shows a failure toast. An
 * unexpected throwable shows a toast and finishes.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;

public class AddressAddResultCallback implements RequestCallback {
	final AddressManageAddAddressActivity activity;

	public AddressAddResultCallback(AddressManageAddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		onAddSuccess(activity, (Void) result);
	}

	public void onAddSuccess(BaseActivity activity, Void result) {
		AccountEvents.postAddressUpdate();
		this.activity.showToast("添加地址成功");
		// Finishes the activity passed to the callback, not the activity stored in the field that
		// showed the toast.
		activity.finish();
	}

	@Override
	public void onResponse(BaseActivity activity, ErrorInfo result) {
		this.activity.showToast("添加地址失败");
	}
	
	@Override
	public void onError(BaseActivity activity, Throwable error) {
		this.activity.showToast("未知异常");
		activity.finish();
	}
}

/*
 * Handles the result of saving an edited address: success posts an address update event, shows a
 * toast and closes the screen; a thrown error shows an unknown-error toast and also closes it,
 * while an error response shows a failure toast and leaves the screen open.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class EditAddressSaveCallback implements RequestCallback {
    final AddressManageEditAddressActivity activity;

    public EditAddressSaveCallback(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        onUpdateSuccess(activity, (Void) result);
    }

    public void onUpdateSuccess(BaseActivity activity, Void result) {
        // The event is posted before finishing so listeners such as the address list reload with
        // the saved change.
        AccountEvents.postAddressUpdate();
        this.activity.showToast("修改地址成功");
        activity.finish();
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        this.activity.showToast("未知错误");
        activity.finish();
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        this.activity.showToast("修改地址失败");
    }
}

/*
 * Handles the result of deleting an address from the edit screen: success shows a toast, posts an
 * address update event and closes the screen; an error response only shows a failure toast, and
 * onError does nothing.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class EditAddressDeleteCallback implements RequestCallback {
    final AddressManageEditAddressActivity activity;

    public EditAddressDeleteCallback(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        onDeleteSuccess(activity, (Void) result);
    }

    public void onDeleteSuccess(BaseActivity activity, Void result) {
        ToastHelper.show(AddressManageEditAddressActivity.getContext(this.activity), "删除成功");
        // Posting the update event lets listeners such as the address management list reload
        // before this screen closes.
        AccountEvents.postAddressUpdate();
        // Finishes the activity passed in by the framework, while the toast takes its context from
        // the stored one.
        activity.finish();
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {

    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        ToastHelper.show(AddressManageEditAddressActivity.getActivityContext(this.activity), "删除失败");
    }
}

/*
 * Handles the result of deleting an address from the management list: success shows a toast and
 * reloads the list through refreshAddresses, an error response shows a failure toast, and a thrown
 * error is ignored. The stored activity, not the framework's argument, supplies the toast context
 * and the refresh target.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class ManageAddressDeleteCallback implements RequestCallback {
    final MyCenterAddressManageActivity activity;

    public ManageAddressDeleteCallback(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        onDeleteSuccess(activity, (Void) result);
    }

    public void onDeleteSuccess(BaseActivity activity, Void result) {
        ToastHelper.showMessage(MyCenterAddressManageActivity.contextFor(this.activity), "删除地址成功");
        MyCenterAddressManageActivity.refreshAddresses(this.activity);
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {

    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        ToastHelper.showMessage(MyCenterAddressManageActivity.activityContext(this.activity), "删除地址失败");
    }
}

/*
 * Delivers a loaded address list to the management activity: onResult calls onSuccess, so both
 * hooks end in updateAddressList and the list is applied the same way whichever one the task
 * invokes.
 */
package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class AddressListLoadCallback extends TaskUiCallback<AddressList> {
    final MyCenterAddressManageActivity activity;

    public AddressListLoadCallback(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, AddressList result) {
        // The stored activity, not the baseActivity argument, is the target of the update.
        MyCenterAddressManageActivity.updateAddressList(this.activity, result);
    }

    @Override
    public void onResult(BaseActivity baseActivity, AddressList result) {
        onSuccess(baseActivity, result);
    }
}

/*
 * Forwards an adapter row's edit request to the address management activity, which opens the edit
 * screen for that address entity; only the activity given at construction is held.
 */
package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;
import com.obverix.muapp.ui.mycenter.address.adapter.AddressListAdapter;

public class AddressEntityActionListener implements AddressListAdapter.OnAddressEditListener {
    final MyCenterAddressManageActivity activity;

    public AddressEntityActionListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditClick(AddressList.AddressEntity address) {
        MyCenterAddressManageActivity.openEditAddress(activity, address);
    }
}

/*
 * Title bar click handler on the edit address screen that calls the activity's refreshAddress
 * routine on every click, whatever view was clicked.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class EditAddressClickListener implements TitleBar.AreaClickListener {
    final AddressManageEditAddressActivity activity;

    public EditAddressClickListener(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddressManageEditAddressActivity.refreshAddress(activity);
    }
}

/*
 * Click handler for the add-address screen. It relies on DebouncedClickListener2 to filter
 * repeated taps. Each click that gets through is forwarded to the activity's onClickView, which
 * decides by the clicked view what happens.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;
import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity$$ViewBinder;

public class AddressAddClickHandler extends DebouncedClickListener2 {

    final AddressManageAddAddressActivity$$ViewBinder binder;
    final AddressManageAddAddressActivity activity;

    public AddressAddClickHandler(AddressManageAddAddressActivity$$ViewBinder binder, AddressManageAddAddressActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void onDebouncedClick(View v) {
        activity.onClickView(v);
    }
}

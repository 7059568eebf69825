/*
 * Forwards the clicked view from onDebouncedClick to the edit-address activity's onClickView,
 * leaving all handling decisions to that activity. Its fields and body match those of the other
 * numbered EditAddressClickListener classes.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;
import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity$$ViewBinder;

public class EditAddressClickListener4 extends DebouncedClickListener2 {
    final AddressManageEditAddressActivity$$ViewBinder binder;
    final AddressManageEditAddressActivity activity;

    public EditAddressClickListener4(AddressManageEditAddressActivity$$ViewBinder binder, AddressManageEditAddressActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}

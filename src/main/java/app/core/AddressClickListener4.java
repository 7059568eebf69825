/*
 * Forwards each onDebouncedClick from the DebouncedClickListener2 base to the add-address
 * activity's onClickView with the same view. The listener itself holds no click logic of its own.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;
import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity$$ViewBinder;

public class AddressClickListener4 extends DebouncedClickListener2 {
	final AddressManageAddAddressActivity$$ViewBinder binder;
	final AddressManageAddAddressActivity activity;

	/**
	 * Stores the binder and the activity given at bind time; neither can change later.
	 */
	public AddressClickListener4(AddressManageAddAddressActivity$$ViewBinder binder,
			AddressManageAddAddressActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		// All click handling is delegated here to the activity.
		activity.onClickView(view);
	}
}

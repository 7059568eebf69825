package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

/**
 * Title bar "more" icon of the edit-address screen: opens the delete action sheet.
 */
public class EditAddressMoreClickListener implements TitleBar.AreaClickListener {
    final AddressManageEditAddressActivity activity;

    public EditAddressMoreClickListener(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddressManageEditAddressActivity.getAddressPresenter(activity).showDeleteActionSheet();
    }
}

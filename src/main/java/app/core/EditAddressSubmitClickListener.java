/*
 * Title bar handler that checks for unsaved edits: when the form changed it asks the address
 * presenter to show a save dialog, otherwise it closes the screen without asking.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class EditAddressSubmitClickListener implements TitleBar.AreaClickListener {
    final AddressManageEditAddressActivity activity;

    public EditAddressSubmitClickListener(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AddressManageEditAddressActivity.isFormChanged(activity)) {
            AddressManageEditAddressActivity.getAddressPresenter(activity).showSaveDialog();
        } else {
            activity.finish();
        }
    }
}

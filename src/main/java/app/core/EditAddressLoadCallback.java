/*
 * Receives a school list for the edit address screen, stores it in the activity and, when it is
 * not empty, asks the school presenter to show it positioned at the current school id.
 */
package app.core;

import android.text.TextUtils;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class EditAddressLoadCallback extends TaskUiCallback {
    final AddressManageEditAddressActivity activity;

    public EditAddressLoadCallback(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object result) {
        applyAddressList(activity, (SchoolListResult) result);
    }

    public void applyAddressList(BaseActivity activity, SchoolListResult result) {
        AddressManageEditAddressActivity.setSchoolList(this.activity, result.getSchools());
        // The size check reads the list back from the activity rather than from result, so an
        // empty list shows nothing.
        if (AddressManageEditAddressActivity.getSchoolList(this.activity).size() != 0) {
            // An empty school id selects position 0; otherwise the id text is parsed, e.g. "12"
            // gives 12, and a non-numeric id throws NumberFormatException.
            AddressManageEditAddressActivity.getSchoolPresenter(this.activity).showAt(
                    TextUtils.isEmpty(AddressManageEditAddressActivity.getSchoolId(this.activity)) ? 0 : Integer.valueOf(AddressManageEditAddressActivity.getSchoolId(this.activity)),
                    AddressManageEditAddressActivity.getSchoolList(this.activity)
            );
        }
    }
}

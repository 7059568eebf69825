/*
 * Takes the school list returned by an asynchronous task and gives it to the add-address screen.
 * The list is stored on the activity through its static accessors, then passed to the screen's
 * school presenter for display.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;

public class AddAddressCallback extends TaskUiCallback {
    final AddressManageAddAddressActivity activity;

    public AddAddressCallback(AddressManageAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object calledResultData) {
        // The result must be an SchoolListResult, or the cast throws ClassCastException.
        onAddressListLoaded(context, (SchoolListResult) calledResultData);
    }

    /**
     * An empty list is still stored but is never shown. The size check reads the list back through
     * getSchoolList, so it tests whatever setSchoolList kept.
     */
    public void onAddressListLoaded(BaseActivity context, SchoolListResult response) {
        AddressManageAddAddressActivity.setSchoolList(this.activity, response.getSchools());
        if (AddressManageAddAddressActivity.getSchoolList(this.activity).size() != 0) {
            AddressManageAddAddressActivity.getSchoolPresenter(this.activity).showCities(AddressManageAddAddressActivity.getSchoolList(this.activity));
        }

    }
}

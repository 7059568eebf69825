package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageAddAddressActivity;

/**
 * Loads the school list into the add-address screen.
 */
public class AddAddressCallback extends TaskUiCallback {
    final AddressManageAddAddressActivity activity;

    public AddAddressCallback(AddressManageAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object calledResultData) {
        // The result must be an AddressListResponse, or the cast throws ClassCastException.
        onAddressListLoaded(context, (AddressListResponse) calledResultData);
    }

    public void onAddressListLoaded(BaseActivity context, AddressListResponse response) {
        // The list is stored even when empty. The presenter is updated only for a non-empty list,
        // so an empty response leaves its previous items.
        AddressManageAddAddressActivity.setSchoolList(this.activity, response.getSchoolList());
        if (AddressManageAddAddressActivity.getSchoolList(this.activity).size() != 0) {
            AddressManageAddAddressActivity.getSchoolPresenter(this.activity).setItems(AddressManageAddAddressActivity.getSchoolList(this.activity));
        }

    }
}

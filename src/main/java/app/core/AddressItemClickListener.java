/*
 * Handles taps on rows of the address list by reading the entity at the tapped position back from
 * the activity's list view and passing it to the activity's returnAddress routine.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final MyCenterAddressManageActivity activity;

    public AddressItemClickListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every item the list view returns is an AddressEntity.
        AddressList.AddressEntity address = (AddressList.AddressEntity) activity.mAddressListView.getItemAtPosition(position);
        MyCenterAddressManageActivity.returnAddress(activity, address);
    }
}

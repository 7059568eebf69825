/*
 * Event listener that keeps the address management list current by reloading it when an address
 * update event arrives, such as the one posted after an edit or delete.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class ManageAddressResultListener implements DataListener {
    final MyCenterAddressManageActivity activity;

    public ManageAddressResultListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventId, Object argument) {
        // Any other event id is ignored; only ADDRESS_UPDATE reloads the list.
        if (eventId == AccountEvents.ADDRESS_UPDATE) {
            MyCenterAddressManageActivity.refreshAddresses(activity);
        }
    }
}

package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class ManageAddressResultListener implements EventListener {
    final MyCenterAddressManageActivity activity;

    public ManageAddressResultListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventId, Object argument) {
        // Any other event id is ignored; only ADDRESS_UPDATED reloads the list.
        if (eventId == AccountEvents.ADDRESS_UPDATED) {
            MyCenterAddressManageActivity.refreshAddresses(activity);
        }
    }
}

/*
 * Reacts to a tap on a swipe menu item by asking the activity to show its delete confirmation,
 * passing the address id read from the adapter and the row position.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class AddressSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyCenterAddressManageActivity activity;

    public AddressSwipeMenuListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu item index is not checked, so a tap on any item in the menu opens the delete
        // dialog.
        MyCenterAddressManageActivity.showDeleteDialog(
                activity,
                MyCenterAddressManageActivity.getAddressAdapter(activity).getAddressEntity(position).getAddressId(),
                position
        );
        return false;
    }
}

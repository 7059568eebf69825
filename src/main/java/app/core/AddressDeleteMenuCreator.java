/*
 * Builds the swipe menu for address list rows: each call to create adds one red delete item,
 * titled with the Chinese word for delete, to the menu it is given.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class AddressDeleteMenuCreator implements SwipeMenuCreator {
    final MyCenterAddressManageActivity activity;

    public AddressDeleteMenuCreator(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // Width is 90 passed through the activity's convertDpToPx helper rather than a raw pixel
        // count.
        deleteItem.setWidth(MyCenterAddressManageActivity.convertDpToPx(activity, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}

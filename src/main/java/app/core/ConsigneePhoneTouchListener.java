/*
 * Clears a masked consignee phone field on the first touch, then detaches itself so later touches
 * do nothing.
 */
package app.core;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.AddressManageEditAddressActivity;

public class ConsigneePhoneTouchListener implements View.OnTouchListener {
    final AddressManageEditAddressActivity activity;

    public ConsigneePhoneTouchListener(AddressManageEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Text longer than five characters with '*' at index 4 counts as masked, e.g. 1234*678;
        // any other text is left as typed.
        if (!TextUtils.isEmpty(activity.mConsigneePhone.getText()) && activity.mConsigneePhone.getText().length() > 5
                && activity.mConsigneePhone.getText().charAt(4) == '*') {
            activity.mConsigneePhone.getText().clear();
            // Removing the listener after clearing means the field is cleared at most once.
            activity.mConsigneePhone.setOnTouchListener(null);
        }
        // Returning false leaves the touch unconsumed, so it still reaches the field's own
        // handling.
        return false;
    }
}

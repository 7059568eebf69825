/*
 * Forwards a click on a coupon checkbox to the adapter's CheckChangeListener, along with the
 * coupon id and the box's checked state after the click.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

class CheckClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final String couponId;

    CheckClickListener(CouponListAdapter adapter, String couponId) {
        this.adapter = adapter;
        this.couponId = couponId;
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled when onClick runs, so isChecked gives the new state.
        boolean checked = ((CheckBox) v).isChecked();
        adapter.checkListener.onCheckChanged(couponId, checked);
    }
}

/*
 * Marks the clicked select button as selected, reports its coupon id to checkListener as checked,
 * and then makes the adapter rebind every row.
 */
package app.core;

import android.view.View;

class LoanSelectClickListener implements View.OnClickListener {

    final LoanCouponAdapter adapter;
    final String couponId;

    LoanSelectClickListener(LoanCouponAdapter adapter, String couponId) {
        this.adapter = adapter;
        this.couponId = couponId;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        adapter.checkListener.onCheckChanged(couponId, true);
        // After the rebind, each button's selected state comes from coupon.isCheckCoupon(), so the
        // selection stays only if the listener updated that coupon.
        adapter.notifyDataSetChanged();
    }
}

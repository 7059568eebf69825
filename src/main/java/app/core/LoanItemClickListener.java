/*
 * Passes a click on a coupon row to LoanCouponAdapter.onCouponClick, along with the coupon
 * captured when that row was bound.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.CouponInfo;

class LoanItemClickListener implements View.OnClickListener {
    final LoanCouponAdapter adapter;
    final CouponInfo coupon;

    LoanItemClickListener(LoanCouponAdapter adapter, CouponInfo coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.onCouponClick(coupon);
    }
}

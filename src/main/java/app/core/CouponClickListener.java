/*
 * Hands a click on a coupon row's jump image to CouponListAdapter.onCouponClick, along with the
 * coupon that was captured when the row was bound.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.CouponInfo;

class CouponClickListener implements View.OnClickListener {

    final CouponListAdapter adapter;
    final CouponInfo coupon;

    CouponClickListener(CouponListAdapter adapter, CouponInfo coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.onCouponClick(coupon);
    }
}

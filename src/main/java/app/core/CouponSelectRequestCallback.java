/*
 * Follows the same flow as the list callback. Success casts the data to CouponInfos and displays
 * it on the stored CouponSelectActivity. An error response displays null, so a failed request
 * still redraws the list.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

public class CouponSelectRequestCallback extends TaskUiCallback {
    final CouponSelectActivity activity;

    public CouponSelectRequestCallback(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        CouponInfos couponInfos = (CouponInfos) data;

        onCouponsLoaded(activity, couponInfos);
    }

    public void onCouponsLoaded(BaseActivity activity, CouponInfos infos) {
        CouponSelectActivity.displayCoupons(this.activity, infos);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        CouponSelectActivity.displayCoupons(this.activity, null);
    }
}

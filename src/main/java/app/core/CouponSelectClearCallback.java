/*
 * After a clear request, redraws CouponSelectActivity's coupon list from the returned CouponInfos.
 * An error response redraws it with null. The activity parameter is ignored and the stored
 * activity is used instead.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

public class CouponSelectClearCallback extends TaskUiCallback {
    final CouponSelectActivity activity;

    public CouponSelectClearCallback(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        onCouponCleared(activity, (CouponInfos)data);
    }

    public void onCouponCleared(BaseActivity activity, CouponInfos infos) {
        CouponSelectActivity.displayCoupons(this.activity, infos);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        CouponSelectActivity.displayCoupons(this.activity, null);
    }
}

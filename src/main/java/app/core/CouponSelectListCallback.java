/*
 * Feeds a coupon list response to CouponSelectActivity.displayCoupons: success passes the cast
 * CouponInfos, and an error response passes null. Both paths use the activity stored at
 * construction, not the one passed to the callback.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * 优惠券列表请求回调
 */
public class CouponSelectListCallback extends TaskUiCallback {
    final CouponSelectActivity activity;

    public CouponSelectListCallback(CouponSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * 优惠券列表加载成功
     * @param activity
     * @param data
     */
    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        // Data that is not a CouponInfos throws ClassCastException here.
        onCouponsLoaded(activity, (CouponInfos)data);
    }

    public void onCouponsLoaded(BaseActivity activity, CouponInfos infos) {
        CouponSelectActivity.displayCoupons(this.activity, infos);
    }

    /**
     * 优惠券列表加载失败回调
     * @param activity
     * @param result
     */
    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        CouponSelectActivity.displayCoupons(this.activity, null);
    }
}

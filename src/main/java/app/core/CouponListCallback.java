/*
 * Loads one coupon tab's list into CouponActivity's per-tab caches and refreshes its list view.
 * onSuccess and onResult both cast the data to CouponInfos and go through updateList. onResponse
 * skips the caches and only refreshes. Every path ends in refreshCouponList with the stored
 * failure message.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;

/**
 * 优惠券列表请求回调
 */
public class CouponListCallback extends TaskUiCallback {
    final CouponActivity activity;
    /**
     * Compared with equals, so it must not be null. A value other than "N", "Y" or "O" stores
     * nothing.
     */
    final String tabType;
    final String failureMessage;

    /**
     * 优惠券列表请求回调
     * @param activity
     * @param tabType "N" 未使用, "Y" 已使用, "O" 已过期
     * @param failureMessage
     */
    public CouponListCallback(CouponActivity activity, String tabType, String failureMessage) {
        this.activity = activity;
        this.tabType = tabType;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        CouponInfos coupons = (CouponInfos)data;
        updateList(activity, coupons);
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onLoaded(activity, (CouponInfos)data);
    }

    /**
     * The activity parameter is not used; updates go to the CouponActivity given at construction.
     */
    public void updateList(BaseActivity activity, CouponInfos coupons) {
        if (null != coupons) {
            if (null != coupons.getCouponList()) {
                // The matching tab cache is set first. The current list is then pointed at what
                // that cache's getter returns, so the view shows the tab just loaded.
                if (this.tabType.equals("N")) {
                    CouponActivity.setUnusedCoupons(this.activity, coupons.getCouponList());
                    CouponActivity.setCurrentCoupons(this.activity, CouponActivity.getUnusedCoupons(this.activity));
                }

                if (this.tabType.equals("Y")) {
                    CouponActivity.setUsedCoupons(this.activity, coupons.getCouponList());
                    CouponActivity.setCurrentCoupons(this.activity, CouponActivity.getUsedCoupons(this.activity));
                }

                if (this.tabType.equals("O")) {
                    CouponActivity.setExpiredCoupons(this.activity, coupons.getCouponList());
                    CouponActivity.setCurrentCoupons(this.activity, CouponActivity.getExpiredCoupons(this.activity));
                }
           }
        }

        // Runs even when the data or its list is null, so an empty result still refreshes the view
        // with the failure message.
        CouponActivity.refreshCouponList(this.activity, this.failureMessage);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        CouponActivity.refreshCouponList(this.activity, failureMessage);
    }

    public void onLoaded(BaseActivity activity, CouponInfos coupons) {
        updateList(activity, coupons);
    }
}

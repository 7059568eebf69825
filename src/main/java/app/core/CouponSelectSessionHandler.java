/*
 * Finishes the coupon selection page when a SESSION_TIMEOUT event arrives. Every other event, and
 * its data, is ignored.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * Session过期处理器
 */
public class CouponSelectSessionHandler implements DataListener {
    final CouponSelectActivity activity;

    public CouponSelectSessionHandler(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, Object data) {
        if (event == SessionConstants.SESSION_TIMEOUT) {
            this.activity.finish();
        }
    }
}

/*
 * On a SESSION_TIMEOUT event, empties in place the coupon list CouponActivity currently shows, if
 * there is one. It neither refreshes the view nor closes the page. Other events are ignored.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;

/**
 * Session过期处理器
 */
public class SessionTimeoutHandler implements DataListener {
    final CouponActivity activity;

    public SessionTimeoutHandler(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, Object data) {
        if (event == SessionConstants.SESSION_TIMEOUT) {
            if (null != CouponActivity.getCurrentCoupons(activity)) {
                CouponActivity.getCurrentCoupons(activity).clear();
            }
        }
    }
}

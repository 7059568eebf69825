package app.core;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * Session过期处理器
 */
public class CouponSelectSessionHandler implements EventListener {
    final CouponSelectActivity activity;

    public CouponSelectSessionHandler(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionEvent(int event, Object data) {
        if (event == SessionConstants.SESSION_TIMEOUT) {
            // On timeout the selector closes without setting a result here.
            this.activity.finish();
        }
    }
}

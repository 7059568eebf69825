/*
 * Forwards an activity result to a CouponSelector, then tells a ResultHandler that this handler
 * took the event. The params object must be an Object[] with the result code at index 1 and the
 * result Intent at index 2. Index 0 is not read.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.mycenter.coupon.CouponPlugin;

/**
 * 选择优惠券返回
 */
public class ActivityResultHandler implements ActionHandler {
    final CouponPlugin plugin;
    final CouponSelector selector;
    final ResultHandler resultCallback;

    public ActivityResultHandler(CouponPlugin plugin, CouponSelector selector, ResultHandler modelCallback) {
        this.plugin = plugin;
        this.selector = selector;
        this.resultCallback = modelCallback;
    }

    /**
     * activity回调
     * @param action
     * @param params
     * @return
     */
    @Override
    public boolean handle(ActivityResultEvent action, Object params) {
        // Params that are not an Object[] with at least three elements throw here through the
        // cast. A null at index 1 throws when it is unboxed.
        Object[] array = (Object[]) params;
        int resultCode = (Integer)array[1];
        Intent intent = (Intent)array[2];

        this.selector.onActivityResult(resultCode, intent);

        resultCallback.onAccepted(this, action);

        return false;
    }
}

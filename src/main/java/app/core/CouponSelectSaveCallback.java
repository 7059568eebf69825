/*
 * After a save request, displays the returned CouponInfos on the stored CouponSelectActivity. An
 * error response displays null instead. The callback's own activity argument is not used.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

public class CouponSelectSaveCallback extends TaskUiCallback {
    final CouponSelectActivity activity;

    public CouponSelectSaveCallback(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        onCouponSaved(activity, (CouponInfos)data);
    }

    public void onCouponSaved(BaseActivity activity, CouponInfos infos) {
        CouponSelectActivity.displayCoupons(this.activity, infos);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        CouponSelectActivity.displayCoupons(this.activity, null);
    }
}

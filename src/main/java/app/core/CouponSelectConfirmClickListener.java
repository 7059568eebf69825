/*
 * Title bar listener that passes a click to CouponSelectActivity.finishFromActivity on the
 * activity it was built with.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * 标题栏区域点击监听器
 */
public class CouponSelectConfirmClickListener implements TitleBar.AreaClickListener {
    final CouponSelectActivity activity;

    public CouponSelectConfirmClickListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CouponSelectActivity.finishFromActivity(this.activity);
    }
}

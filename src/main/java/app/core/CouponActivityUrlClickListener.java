package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;

/**
 * 常见问题Url点击
 */
public class CouponActivityUrlClickListener implements TitleBar.AreaClickListener {
    final CouponActivity activity;

    public CouponActivityUrlClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 优惠券常见问题
        Intent intent = new Intent();

        // An explicit class is set, so no intent resolution happens.
        intent.setClass(activity, H5PlusActivity.class);
        // The FAQ page address comes from ApiUrls and is passed under the "url" extra.
        intent.putExtra("url", ApiUrls.faqPageUrl);

        activity.startActivity(intent);
    }
}

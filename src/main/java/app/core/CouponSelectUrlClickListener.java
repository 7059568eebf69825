/*
 * Title bar listener that opens the coupon FAQ page in H5PlusActivity. It passes
 * ApiUrls.faqPageUrl under the "url" extra in an explicit intent and starts it from the selection
 * activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * 常见问题url
 */
public class CouponSelectUrlClickListener implements TitleBar.AreaClickListener {
    final CouponSelectActivity activity;

    public CouponSelectUrlClickListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.setClass(activity, H5PlusActivity.class);
        intent.putExtra("url", ApiUrls.faqPageUrl);

        activity.startActivity(intent);
    }
}

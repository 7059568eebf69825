/*
 * Title bar listener on the detail page that opens the coupon FAQ URL through JumpRouter, rather
 * than starting H5PlusActivity directly.
 */
package app.core;

import android.view.View;

/**
 * 常见问题处理
 */
class HelpClickListener implements TitleBar.AreaClickListener {
    final CouponDetailActivity detail;

    HelpClickListener(CouponDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.getInstance().jumpSimple(detail, ApiUrls.faqPageUrl, true);
    }
}

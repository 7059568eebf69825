/*
 * Button listener that passes a click to CouponDetailActivity.confirmSelection.
 */
package app.core;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final CouponDetailActivity detail;

    ConfirmClickListener2(CouponDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.confirmSelection();
    }
}

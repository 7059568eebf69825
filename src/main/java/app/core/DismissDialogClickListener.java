/*
 * Click handler for the coupon dialog's close icon; the helper's dismiss does nothing once the
 * dialog is already gone.
 */
package app.core;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final CouponDialogHelper helper;

    DismissDialogClickListener(CouponDialogHelper helper) {
        super();
        this.helper=helper;
    }

    public void onClick(View view) {
        helper.dismissCouponDialog();

    }
}

/*
 * Forwards a coupon check change from the list adapter to the helper's selectCallback, then closes
 * the coupon dialog, so a single check ends the selection.
 */
package app.core;

class CouponSelectListener implements CouponListAdapter.CheckChangeListener{
    final CouponDialogHelper helper;

    CouponSelectListener(CouponDialogHelper helper) {
        super();
        this.helper=helper;
    }

    @Override
    public void onCheckChanged(String couponId, boolean checked) {
        helper.selectCallback.onCouponSelected(couponId, checked);
        helper.dismissCouponDialog();
    }
}

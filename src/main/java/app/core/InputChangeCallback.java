/*
 * Hands each coupon id and its selected flag from the coupon dialog straight to the loan
 * activity's applyCoupon.
 */
package app.core;

class InputChangeCallback implements CouponDialogHelper.CouponSelectCallback {
    final LoanActivity host;

    InputChangeCallback(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onCouponSelected(String couponId, boolean selected) {
        host.applyCoupon(couponId, selected);
    }
}

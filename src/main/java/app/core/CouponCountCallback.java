/*
 * Shows the unused coupon count from a task result in the home fragment's coupon text; the error
 * and failure callbacks leave the text unchanged.
 */
package app.core;

class CouponCountCallback extends TaskUiCallback {

    final HomeFragment owner;

    CouponCountCallback(HomeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        showCouponCount(activity, (CouponCountInfo) data);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {

    }

    @Override
    public void onError(BaseActivity activity, Throwable t) {

    }


    public void showCouponCount(BaseActivity activity, CouponCountInfo infoTemp) {
        if(infoTemp != null ){

            // For example, an unused count of 3 shows 3张未使用; a null result skips the update.
            owner.couponsNumText.setText(infoTemp.getUnusedCount()+"张未使用");
        }
    }

}

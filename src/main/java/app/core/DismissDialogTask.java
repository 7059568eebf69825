/*
 * Delayed task posted by the coupon switch-off click; when run, it closes the coupon dialog
 * through the listener's helper.
 */
package app.core;

class DismissDialogTask implements Runnable{
    final CouponSwitchOffClickListener listener;

    DismissDialogTask(CouponSwitchOffClickListener listener) {
        super();
        this.listener=listener;
    }


    public void run() {
        listener.helper.dismissCouponDialog();
    }
}

/*
 * Applies an order list result to the Yimei credit activity: it ends the pull refresh, stores the
 * paid and unpaid order lists when they are present, then refreshes the order list.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditLoadCallback extends TaskUiCallback {

    final YimeiCreditActivity activity;

    public YimeiCreditLoadCallback(YimeiCreditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        applyCreditInfo(activity, (OrderListResponse) data);
    }

    public void applyCreditInfo(BaseActivity activity, OrderListResponse data) {
        // Uses the stored activity field, not the parameter; the refresh ends first, even when the
        // data is null.
        YimeiCreditActivity.getRefreshLayout(this.activity).onRefreshComplete();
        if (null != data && null != data.getPaidOrderList()) {
            YimeiCreditActivity.setPaidOrders(this.activity, data.getPaidOrderList());
        }
        if (null != data && null != data.getUnpaidOrderList()) {
            YimeiCreditActivity.setUnpaidOrders(this.activity, data.getUnpaidOrderList());
        }
        YimeiCreditActivity.invokeRefreshOrderList(this.activity);
    }

}

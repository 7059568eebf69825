/*
 * Handles the order-list result for DecorationActivity: it ends the pull-to-refresh animation,
 * stores whichever paid and unpaid lists came back, and redraws the order view.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationDataCallback extends TaskUiCallback<OrderListResponse> {
    final DecorationActivity activity;

    public DecorationDataCallback(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, OrderListResponse data) {
        // The spinner is stopped before anything else, even when data is null, so a failed load
        // does not leave it running.
        DecorationActivity.getPullRefresh(activity).onRefreshComplete();

        // A null list keeps the orders already stored rather than clearing them; each list is
        // checked on its own.
        if (null != data && null != data.getPaidOrderList()) {
            DecorationActivity.setPaidOrders(activity, data.getPaidOrderList());
        }

        if (null != data && null != data.getUnpaidOrderList()) {
            DecorationActivity.setUnpaidOrders(activity, data.getUnpaidOrderList());
        }

        DecorationActivity.refreshOrderView(activity);
    }
}

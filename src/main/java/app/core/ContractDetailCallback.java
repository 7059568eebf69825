/*
 * Result callback for the contract screen's order request: it stops the pull-to-refresh indicator,
 * stores the paid and unpaid order lists on the screen, then redraws the order views.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractDetailCallback extends TaskUiCallback {

    final ContractActivity activity;

    public ContractDetailCallback(ContractActivity a){
        activity = a;
    }


    @Override
    public void onResult(BaseActivity activity, Object param) {
        // The result must be an OrderListResponse2; any other type throws ClassCastException here.
        showDetail(activity, (OrderListResponse2)param);
    }

    public void showDetail(BaseActivity activity, OrderListResponse2 result){
        // The activity parameter is unused; every step works on the screen captured in the
        // constructor.
        ContractActivity.getPullRefresh(ContractDetailCallback.this.activity).onRefreshComplete();
            // The paid and unpaid lists are checked separately, so a null list keeps the screen's
            // previous list while the other is still replaced.
            if (null != result && null != result.getPaidOrderList()) {
                ContractActivity.setPaidOrders(ContractDetailCallback.this.activity, result.getPaidOrderList());
            }
            if (null != result && null != result.getUnpaidOrderList()) {
                ContractActivity.setUnpaidOrders(ContractDetailCallback.this.activity, result.getUnpaidOrderList());
            }
            // Runs even for a null result, so the views redraw from whatever lists are stored.
            ContractActivity.refreshOrderViewFor(ContractDetailCallback.this.activity);
    }
}

/*
 * Connects the contract screen's pull-to-refresh gesture to ContractActivity.loadCreditInfoFor, so
 * each pull reloads that activity's credit info.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractRefreshListener implements PullToRefreshView.LoadListener<ObservableScrollView> {
    final ContractActivity activity;

    public ContractRefreshListener(ContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(PullToRefreshView<ObservableScrollView> refreshView) {
        // The refresh view argument is not used; all reload work belongs to the activity.
        ContractActivity.loadCreditInfoFor(activity);
    }
}

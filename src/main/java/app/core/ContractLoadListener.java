/*
 * Pull-to-refresh load listener for the contract screen that only ends the refresh indicator, so a
 * pull starts no reload.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractLoadListener implements PullToRefreshView.LoadListener<ObservableScrollView> {

    final ContractActivity activity;

    public ContractLoadListener(ContractActivity a){
        activity = a;
    }

    @Override
    public void onLoad(PullToRefreshView refreshView) {
        ContractActivity.getPullRefresh(activity).onRefreshComplete();
    }
}

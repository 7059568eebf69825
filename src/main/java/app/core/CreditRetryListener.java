/*
 * Pull-to-refresh load listener that answers a load by calling refresh on the activity's refresh
 * layout, fetched from the activity on each call.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditRetryListener implements PullToRefreshView.LoadListener<ObservableScrollView> {

    final YimeiCreditActivity activity;

    public CreditRetryListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(PullToRefreshView view) {
        PullToRefreshView refreshLayout = YimeiCreditActivity.getRefreshLayout(activity);
        refreshLayout.refresh();
    }
}

/*
 * Pull-to-refresh load listener that, on each load, asks the given activity to load its orders
 * through the static invokeLoadOrders helper.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditCancelListener implements PullToRefreshView.LoadListener<ObservableScrollView> {

    final YimeiCreditActivity activity;

    public CreditCancelListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(PullToRefreshView view) {
        YimeiCreditActivity.invokeLoadOrders(activity);
    }
}

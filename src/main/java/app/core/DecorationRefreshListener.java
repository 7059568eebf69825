/*
 * Connects the decoration screen's pull-to-refresh gesture to DecorationActivity.loadOrderList, so
 * each pull reloads the order lists.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationRefreshListener implements PullToRefreshView.LoadListener<ObservableScrollView> {
    final DecorationActivity activity;

    public DecorationRefreshListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(PullToRefreshView<ObservableScrollView> refreshView) {
        // The matching result handler, DecorationDataCallback, is what ends the refresh animation.
        DecorationActivity.loadOrderList(activity);
    }
}

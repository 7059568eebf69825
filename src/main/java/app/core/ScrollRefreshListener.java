/*
 * Turns a pull-to-refresh load on the scroll view into a call to refresh on the owning
 * LimitedSalesFragment's listener.
 */
package app.core;

import android.widget.ScrollView;

class ScrollRefreshListener implements PullToRefreshView.LoadListener<ScrollView> {

    final LimitedSalesFragment owner;

    ScrollRefreshListener(LimitedSalesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoad(PullToRefreshView<ScrollView> view) {
        owner.listener.refresh();
    }
}

/*
 * A pull-to-refresh listener for DecorationActivity that loads nothing and only ends the refresh
 * animation.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationReloadListener implements PullToRefreshView.LoadListener<ObservableScrollView> {
    final DecorationActivity activity;
    public DecorationReloadListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad(PullToRefreshView<ObservableScrollView> refreshView) {
        // Completes the refresh at once, so the indicator is dismissed right after the pull.
        DecorationActivity.getPullRefresh(activity).onRefreshComplete();
    }
}

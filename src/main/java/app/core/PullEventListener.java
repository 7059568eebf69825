/*
 * Hides ConsumingFragment's search header while the pull view is in any state other than RESET,
 * and shows it again once the pull view returns to RESET.
 */
package app.core;

import android.view.View;

class PullEventListener implements PullToRefreshView.PullStateListener {

    final ConsumingFragment owner;

    PullEventListener(ConsumingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(PullToRefreshView view, PullToRefreshView.PullState state, PullToRefreshView.RefreshMode mode) {
        if (state == PullToRefreshView.PullState.RESET) {
            // 恢复
            owner.searchLayout.setVisibility(View.VISIBLE);
        } else {
            owner.searchLayout.setVisibility(View.GONE);
        }
    }
}

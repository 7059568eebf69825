package app.core;

/**
 * Forwards refresh events from the scroll listener to the owning PullToRefreshView.
 */
class PullUpListenerAdapter implements PullToRefreshView.ScrollListener {
    final PullToRefreshView parent;
    PullUpListenerAdapter(PullToRefreshView parent) {
        this.parent = parent;
    }
    @Override
    public void onRefreshEvent() {
        parent.handleRefreshEvent();
    }
}

package app.core;

/**
 * Forwards refresh events from the scroll listener to the owning ActionSheet.
 */
class PullUpListenerAdapter implements ActionSheet.ScrollListener {
    final ActionSheet parent;
    PullUpListenerAdapter(ActionSheet parent) {
        this.parent = parent;
    }
    @Override
    public void onRefreshEvent() {
        parent.handleRefreshEvent();
    }
}

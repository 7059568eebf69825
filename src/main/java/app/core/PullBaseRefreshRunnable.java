package app.core;

/**
 * Runnable that asks the owning PullToRefreshView for a new layout pass.
 */
class PullBaseRefreshRunnable implements Runnable {
    final PullToRefreshView parent;

    PullBaseRefreshRunnable(PullToRefreshView parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.requestLayout();
    }
}

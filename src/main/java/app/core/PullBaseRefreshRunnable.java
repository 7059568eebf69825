package app.core;

/**
 * Runnable that asks the owning ActionSheet for a new layout pass.
 */
class PullBaseRefreshRunnable implements Runnable {
    final ActionSheet parent;

    PullBaseRefreshRunnable(ActionSheet parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.requestLayout();
    }
}

/*
 * Delayed step that SafeBootFragment posts when checkSafeBoot returns true: it stops the spinning
 * logos, then shows the clear-cache confirmation dialog.
 */
package app.core;

class ClearCacheRunnable implements Runnable {
    final SafeBootFragment fragment;

    ClearCacheRunnable(SafeBootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stopAnimations();
        fragment.showClearCacheDialog();
    }
}

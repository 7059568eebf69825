/*
 * Runnable that makes its IndexedWebView load its pending URL when run.
 */
package app.core;

class HostRunnable implements Runnable {
    final IndexedWebView host;

    HostRunnable(IndexedWebView host) {
        this.host = host;
    }

    @Override
    public void run() {
            host.loadPendingUrl();
    }
}

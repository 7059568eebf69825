package app.core;

/**
 * {@link Runnable} implementation that hands a message to a {@link BridgeWebView}
 *
 */
class DeferredCallback implements Runnable {

    final String message;
    final BridgeWebView target;


    DeferredCallback(BridgeWebView target, String message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public void run() {
        // Passes the message captured at construction to the target, unchanged.
        target.dispatchMessage(message);
    }
}

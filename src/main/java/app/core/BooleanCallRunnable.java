/*
 * Binds a shutter button and a fixed flag so that a later setShutterEnabled call can be run as a
 * Runnable.
 */
package app.core;

class BooleanCallRunnable implements Runnable {
    final ShutterButton target;
    final boolean enabled;

    BooleanCallRunnable(ShutterButton target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        target.setShutterEnabled(enabled);
    }
}

/*
 * Runnable whose only action is to call release() on the Releasable2 it was given. It also keeps a
 * reference to the RemotePreferenceManager.
 */
package app.core;

class DeferredCallTask implements Runnable {
    final RemotePreferenceManager preferenceManager;
    final Releasable2 releasable;

    DeferredCallTask(RemotePreferenceManager preferenceManager, Releasable2 releasable) {
        this.preferenceManager = preferenceManager;
        this.releasable = releasable;
    }

    @Override
    public void run() {
        releasable.release();
    }
}

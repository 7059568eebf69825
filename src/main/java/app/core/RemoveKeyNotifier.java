/*
 * Runnable posted to the main thread when a file key is removed; it calls the listener's
 * onConfigReset and then onConfigChanged with that key.
 */
package app.core;

class RemoveKeyNotifier implements Runnable {

    final RemotePreferenceManager manager;
    final ConfigListener listener;
    final String key;

    RemoveKeyNotifier(RemotePreferenceManager manager, ConfigListener listener, String key) {
        this.manager = manager;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void run() {
        listener.onConfigReset();
        listener.onConfigChanged(key);
    }

}

package app.core;

/**
 * Delivers one EventBus event to a listener, posted to the main thread or run on the bus's pool.
 */
class DispatchRunnable implements Runnable {

    final EventBus bus;
    final DataListener listener;
    final int key;
    final Object data;

    DispatchRunnable(EventBus bus, DataListener listener, int key, Object data) {
        this.bus = bus;
        this.listener = listener;
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        listener.onEvent(key, data);
    }
}

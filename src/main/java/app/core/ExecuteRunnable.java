package app.core;

/**
 * Delivers one EventBus event to a listener on the bus's thread pool.
 */
class ExecuteRunnable implements Runnable {

    final EventBus bus;
    final DataListener listener;
    final int key;
    final Object data;

    ExecuteRunnable(EventBus bus, DataListener listener, int key, Object data) {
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

/*
 * Runs one registered ActionHandler for an event when the manager's main-looper handler reaches
 * it. A null listener is skipped, and data is passed through exactly as dispatch supplied it.
 */
package app.core;

class CallbackTask2 implements Runnable {
    final PluginManager2 manager;
    final ActionHandler listener;
    final ActivityResultEvent event;
    final Object data;

    CallbackTask2(PluginManager2 manager, ActionHandler listener, ActivityResultEvent event, Object data) {
        this.manager = manager;
        this.listener = listener;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        if (listener != null) {
            this.listener.handle(event, data);
        }
    }
}

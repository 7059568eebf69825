package app.core;

/**
 * Listener registered on the EventBus for an int event key.
 */
public interface DataListener {

    void onEvent(int eventType, Object data);
}

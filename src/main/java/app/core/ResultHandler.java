/*
 * Receives notice that an ActionHandler accepted or rejected an activity-result event.
 */
package app.core;

public interface ResultHandler {
    void onAccepted(ActionHandler handler, ActivityResultEvent event);

    void onRejected(ActionHandler handler, ActivityResultEvent event);
}

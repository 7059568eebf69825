/*
 * Single-constant enum naming the activity-result event.
 */
package app.core;

public enum ActivityResultEvent {
    onActivityResult
}

/*
 * Callback with two outcomes: proceed to go on, or cancel.
 */
package app.core;

public interface Decision {
    void proceed();

    void cancel();
}

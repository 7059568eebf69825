package app.core;

/**
 * Goes on with a pending permission request.
 */
public interface Continuation2 {
    void proceed();
}

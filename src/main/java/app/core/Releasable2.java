package app.core;

/**
 * Told on the main thread when RemotePreferenceManager's key-value configuration was replaced or
 * cleared.
 */
public interface Releasable2 {
    void release();
}

package app.core;

/**
 * Told on the main thread when a configuration file of RemotePreferenceManager was installed or
 * removed: onConfigReset first, then onConfigChanged with the file's key.
 */
public interface ConfigListener {
    void onConfigReset();

    void onConfigChanged(String key);
}

package app.core;

/**
 * Called at most once for each handled result, with null when the user cancelled or no data came
 * back.
 */
public interface ResultCallback6 {
    /**
     * Call back for image result
     *
     * @param path file path, or null if there is no result
     */
    void onResult(String path);
}

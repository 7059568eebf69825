/*
 * Callback interface through which a finished share hands back its ShareResult.
 */
package app.core;

public interface ShareCallback {
    void onShareResult(ShareResult result);
}

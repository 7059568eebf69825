/*
 * Receives either an ImageResult or an error message when an image request finishes.
 */
package app.core;

public interface ImageResultCallback {
    void onSuccess(ImageResult imageResult);

    void onError(String message);
}

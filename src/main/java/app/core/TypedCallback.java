/*
 * Base callback with a type reference: subclasses handle success and failure, and progress updates
 * are ignored unless a subclass overrides them.
 */
package app.core;

public abstract class TypedCallback<T> extends TypeReference<T> implements ProgressListener {
    public abstract void onSuccess(int code, T returnParams);
    public abstract void onFailure(int code, String encodedCustomData, Throwable error);

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean done) {
        // do nothing
    }
}

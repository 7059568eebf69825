/*
 * Forwards each progress report unchanged to the caller's TypedCallback; enqueueWithProgress
 * installs it through OkHttpUtils.withProgress.
 */
package app.core;

class UploadProgressAdapter implements ProgressListener {

    final OkHttpRequestImpl owner;
    final TypedCallback callback;

    UploadProgressAdapter(OkHttpRequestImpl owner, TypedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(long progress, long contentLength, boolean done) {
        callback.onProgress(progress, contentLength, done);
    }
}

/*
 * Forwards each progress report unchanged to the caller's TypedCallback; download() installs it on
 * a client clone through OkHttpUtils.withProgress.
 */
package app.core;

class DownloadProgressAdapter implements ProgressListener {

    final OkHttpRequestImpl owner;
    final TypedCallback callback;

    DownloadProgressAdapter(OkHttpRequestImpl owner, TypedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(long progress, long contentLength, boolean done) {
        callback.onProgress(progress, contentLength, done);
    }
}

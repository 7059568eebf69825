/*
 * Callback for transfer progress: the bytes transferred so far, the expected total, and whether
 * the transfer is finished.
 */
package app.core;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}

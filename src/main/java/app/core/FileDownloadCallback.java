/*
 * Handles the asynchronous result of a download request. A transport failure is reported with code
 * -1. A 2xx response has its body streamed into savePath through the owner's writeStream and is
 * then reported with the file's absolute path. Any other status closes the body and reports the
 * HTTP code with no cause.
 */
package app.core;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class FileDownloadCallback implements Callback {

    final OkHttpRequestImpl owner;
    final TypedCallback callback;
    final String savePath;
    final boolean overwrite;
    final File file;

    FileDownloadCallback(OkHttpRequestImpl owner, TypedCallback callback, String savePath, boolean overwrite, File file) {
        this.owner = owner;
        this.callback = callback;
        this.savePath = savePath;
        this.overwrite = overwrite;
        this.file = file;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        callback.onFailure(-1, "http request failed: " + request, e);
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            InputStream inputStream = null;
            try {
                inputStream = response.body().byteStream();
                // The input stream is closed in the finally block whether the write succeeds or
                // throws, so the response body is released on both paths.
                owner.writeStream(inputStream, savePath, overwrite);
            } catch (Exception e) {
                // A write failure is reported through onFailure, and onSuccess does not run for it.
                callback.onFailure(response.code(), "http response failed: " + response, e);
                return;
            } finally {
                AppUtils2.closeQuietly(inputStream);
            }
            // Runs only after the try block completed without an exception.
            callback.onSuccess(response.code(), file.getAbsolutePath());
        } else {
            // The body is closed here because it is never read on a non-2xx response.
            AppUtils2.closeQuietly(response.body());
            callback.onFailure(response.code(), "http response failed: " + response, null);
        }
    }
}

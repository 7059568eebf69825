/*
 * Wraps an OkHttp request body so that bytes written during upload are counted by a
 * ProgressRequestSink and reported to a ProgressListener. The content type and length come from
 * the wrapped body.
 */
package app.core;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;

    final ProgressListener listener;

    /**
     * Package-visible so the sink can clear it on close; it is null between writes.
     */
    BufferedSink countingSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody       = requestBody;
        this.listener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built on each write and cleared once that write ends, so a later
        // write wraps the new sink.
        if (countingSink == null) {
            countingSink = Okio.buffer(wrapSink(sink));
        }
        try {
            requestBody.writeTo(countingSink);
            // Flushing pushes the buffered bytes through the counting sink, so the last progress
            // call happens before writeTo returns.
            countingSink.flush();
        } finally {
            countingSink = null;
        }
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressRequestSink(this, sink);
    }

}

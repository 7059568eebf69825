/*
 * Wraps an OkHttp response body so that reads go through a ProgressSource tied to a
 * ProgressListener. The type and length come from the wrapped body.
 */
package app.core;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody body;
    final ProgressListener listener;
    BufferedSource cachedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body   = body;
        this.listener    = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        // The buffered, wrapped source is built once and cached, so repeated calls return the same
        // stream instead of wrapping body.source() again.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(body.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}

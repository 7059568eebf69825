/*
 * Wraps a response Source so that every read reports the running byte total, the owner body's
 * content length and whether the end was reached to the owner's listener. Closing also clears the
 * owner's cached source reference.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    final ProgressResponseBody owner;
    long totalBytesRead = 0;

    ProgressSource(ProgressResponseBody owner, Source source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = super.read(sink, byteCount);
        }
        catch (IllegalStateException ie) {
            // Rewrapping the IllegalStateException as an IOException lets callers that handle only
            // I/O errors catch it.
            throw new IOException(ie);
        }
        // read() returns the number of bytes read, or -1 if this source is exhausted
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // The listener is also called on the final -1 read, with done true. For example, reads of
        // 8192 bytes, then 100, then -1 report 8192, then 8292, then 8292 with done true.
        owner.listener.onProgress(totalBytesRead, owner.body.contentLength(), bytesRead == -1);
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        // The owner's cached source is cleared before the delegate is closed.
        owner.cachedSource = null;
        super.close();
    }
}

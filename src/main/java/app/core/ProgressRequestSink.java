/*
 * Forwarding sink that counts bytes as they pass to the underlying sink and reports each step to
 * the owning request body's listener.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressRequestSink extends ForwardingSink {
    final ProgressRequestBody parent;
    long bytesWritten  = 0L;
    long contentLength = 0L;

    ProgressRequestSink(ProgressRequestBody progressRequestBody, Sink sink){
        super(sink);
        this.parent = progressRequestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        try {
            super.write(source, byteCount);
        } catch (IllegalStateException e) {
            // 使用try...catch...将异常转化为IOException
            throw new IOException(e);
        }
        // The total is read on the first write and again on any write while it is still 0. done is
        // true when the count equals the total, for example 100 of 100; a length of -1 is kept, so
        // the count never equals it.
        if (contentLength == 0) {
            contentLength = parent.contentLength();
        }
        bytesWritten += byteCount;
        parent.listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
    }

    @Override
    public void close() throws IOException {
        parent.countingSink = null;
        super.close();
    }

}

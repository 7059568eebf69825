/*
 * Logs bytes as UTF-8 text while they are read from the wrapped source.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class LoggingSource extends ForwardingSource {
	private Buffer buffer;

	final LoggingInterceptor.LoggingSourceConfig interceptor;

	LoggingSource(LoggingInterceptor.LoggingSourceConfig interceptor, Source delegate) {
		super(delegate);
		this.interceptor = interceptor;
	}

	@Override
	public long read(Buffer sink, long byteCount) throws IOException {

		if (buffer == null) {
			buffer = new Buffer();
		}
		// Reads into a private, lazily created buffer so a clone can be logged before the bytes
		// move into the caller's sink; -1 is returned unchanged and nothing is logged.
		long totalBytes = super.read(buffer, byteCount);
		if (totalBytes != -1) {
			// -1 means end of input
			interceptor.httpLogger.log(buffer.clone().readUtf8(totalBytes));
			sink.write(buffer, totalBytes);
		}
		return totalBytes;
	}

}

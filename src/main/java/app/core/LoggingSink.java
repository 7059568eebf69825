/*
 * Logs each write's bytes as UTF-8 text, then forwards them to the wrapped sink.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class LoggingSink extends ForwardingSink {

	final LoggingInterceptor.LoggingSinkConfig logger;

	LoggingSink(LoggingInterceptor.LoggingSinkConfig logger, Sink delegate) {
		super(delegate);
		this.logger = logger;
	}

	@Override
	public void write(Buffer source, long byteCount) throws IOException {
		// A clone is read so that the source still holds the bytes super.write consumes.
		logger.httpLogger.log(source.clone().readUtf8(byteCount));
		super.write(source, byteCount);
	}
}

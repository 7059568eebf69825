package app.core;

import java.io.IOException;

class LoggingSink extends ForwardingSink {

	final LoggingInterceptor.LoggingSinkConfig logger;

	LoggingSink(LoggingInterceptor.LoggingSinkConfig logger, Sink delegate) {
		super(delegate);
		this.logger = logger;
	}

	@Override
	public void write(Buffer source, long byteCount) throws IOException {
		// Logs the bytes about to be written, then forwards the same byteCount to the delegate.
		logger.httpLogger.log(source.copyPrefix((int) byteCount).readText());
		super.write(source, byteCount);
	}
}

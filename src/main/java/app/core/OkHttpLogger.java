package app.core;

/**
 * Writes every HTTP log line to Logger2 at debug level under the tag HttpLoggingInterceptor.
 */
final class OkHttpLogger implements LoggingInterceptor.HttpLogger {

	@Override
	public void log(String message) {
		Logger2.debug("HttpLoggingInterceptor",
				message);
	}

}

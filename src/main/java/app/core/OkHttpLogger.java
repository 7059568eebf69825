package app.core;

/**
 * Writes every HTTP log line to FileLogger at debug level under the tag HttpLoggingInterceptor.
 */
final class OkHttpLogger implements LoggingInterceptor.HttpLogger {

	@Override
	public void log(String message) {
		FileLogger.debug("HttpLoggingInterceptor",
				message);
	}

}

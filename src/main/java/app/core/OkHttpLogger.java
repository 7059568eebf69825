package app.core;

import com.squareup.okhttp.logging.HttpLoggingInterceptor;

/**
 * Writes every HTTP log line to Logger2 at debug level under the tag HttpLoggingInterceptor.
 */
final class OkHttpLogger implements HttpLoggingInterceptor.Logger {

	@Override
	public void log(String message) {
		Logger2.debug("HttpLoggingInterceptor",
				message);
	}

}

/*
 * Main-thread step that passes the result's own extras, which contain errorCode, to the callback's
 * onFailure.
 */
package app.core;

import android.os.Bundle;

class ErrorResultTask implements Runnable {
	final ActivityResultTask task;
	final LoginCallback callback;
	final Bundle errorBundle;

	ErrorResultTask(ActivityResultTask t, LoginCallback r, Bundle b) {
		task = t;
		callback = r;
		errorBundle = b;
	}

	@Override
	public void run() {
		callback.onFailure(errorBundle);
	}

}

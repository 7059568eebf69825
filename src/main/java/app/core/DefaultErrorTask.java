/*
 * Main-thread step that passes the prepared bundle to onFailure; ActivityResultTask sends
 * errorCode 1999 this way when extras are missing.
 */
package app.core;

import android.os.Bundle;

class DefaultErrorTask implements Runnable {
	final ActivityResultTask task;
	final LoginCallback callback;
	final Bundle defaultBundle;

	DefaultErrorTask(ActivityResultTask t, LoginCallback r, Bundle b) {
		task = t;
		callback = r;
		defaultBundle = b;
	}

	@Override
	public void run() {
		callback.onFailure(defaultBundle);
	}

}

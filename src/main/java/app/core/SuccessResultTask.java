/*
 * Main-thread step that passes the extras to onSuccess; ActivityResultTask posts it when a
 * RESULT_OK result has extras without errorCode.
 */
package app.core;

import android.os.Bundle;

class SuccessResultTask implements Runnable {
	final ActivityResultTask task;
	final LoginCallback callback;
	final Bundle result;

	SuccessResultTask(ActivityResultTask abstractResultTask,
                      LoginCallback creditCallback, Bundle bundle) {
		task = abstractResultTask;
		callback = creditCallback;
		result = bundle;
	}

	@Override
	public void run() {
		callback.onSuccess(result);
	}

}

/*
 * Main-thread step that reports a canceled activity result by calling onCancel; run never reads
 * the stored task.
 */
package app.core;

class CancelResultTask implements Runnable {
	final ActivityResultTask task;
	final LoginCallback callback;

	CancelResultTask(ActivityResultTask abstractResultTask,
                     LoginCallback creditCallback) {
		task = abstractResultTask;
		callback = creditCallback;
	}

	@Override
	public void run() {
		callback.onCancel();
	}

}

/*
 * UI-thread step of the three-second check timer; it asks the activity to poll the status.
 */
package app.core;

class CheckPayCodeRunnable implements Runnable {
	final PayCodeCheckTask task;

	CheckPayCodeRunnable(PayCodeCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.refreshCodeIfNeeded();
	}
}

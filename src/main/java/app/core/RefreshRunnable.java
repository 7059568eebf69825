/*
 * UI-thread step of the one-minute refresh timer; it reloads the pay code.
 */
package app.core;

class RefreshRunnable implements Runnable {
	final PayCodeRefreshTask task;

	RefreshRunnable(PayCodeRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadPayCode();
	}
}

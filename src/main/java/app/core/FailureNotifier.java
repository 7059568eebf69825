/*
 * DownloadTask.finish posts this Runnable to the main looper to report a failed download to the
 * task's listener, if it has one.
 */
package app.core;

class FailureNotifier implements Runnable {
	final DownloadTask task;

	FailureNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.listener != null) {
			Logger2.debug("DownloadTask", "onFailure");
			task.listener.onFailure();
		}
	}
}

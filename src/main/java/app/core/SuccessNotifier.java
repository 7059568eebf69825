/*
 * DownloadTask.finish posts this Runnable when a download ends successfully, to report success to
 * the task's listener on the main thread.
 */
package app.core;

class SuccessNotifier implements Runnable {
	final DownloadTask task;

	SuccessNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.listener != null) {
			Logger2.debug("DownloadTask", "onSuccess");
			task.listener.onSuccess();
		}
	}
}

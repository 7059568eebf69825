/*
 * Carries one progress value from the download thread to the main looper, logs it and hands it to
 * the task's listener.
 */
package app.core;

class ProgressNotifier implements Runnable {
	final DownloadTask task;
	final int progress;

	ProgressNotifier(DownloadTask task, int progress) {
		this.task = task;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (task.listener != null) {
			Logger2.debug("DownloadTask", "progress:" + progress);
			task.listener.onProgress(progress);
		}
	}
}

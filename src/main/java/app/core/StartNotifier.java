/*
 * DownloadTask.setDownloading posts this Runnable to tell the listener, on the main thread, that
 * downloading has begun.
 */
package app.core;

class StartNotifier implements Runnable {
	final DownloadTask task;

	StartNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.listener != null) {
			Logger2.debug("DownloadTask", "onStart");
			task.listener.onStart();
		}
	}
}

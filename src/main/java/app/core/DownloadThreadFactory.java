/*
 * Supplies worker threads named with a sequence number that starts at 1. The number is taken
 * atomically, so concurrent calls get distinct names: #1, #2 and so on.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DownloadThreadFactory implements ThreadFactory {
	
	// Use AtomicInteger to generate unique thread number
	private final AtomicInteger mCount;
	final DownloadManager manager;
	
	DownloadThreadFactory(DownloadManager manager){
		this.manager = manager;
		mCount = new AtomicInteger(1);
	}
	
	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "Download worker thread #" + mCount.getAndIncrement());
	}
}

/*
 * A first-in, first-out queue of download tasks, with every operation synchronized on the queue
 * object. poll returns null when the queue is empty; remove drops the first equal entry and does
 * nothing if the task is absent.
 */
package app.core;

import java.util.LinkedList;

class TaskQueue {
	private final LinkedList<DownloadTask> queue = new LinkedList<>();
	
	public void enqueue(DownloadTask task) {
		synchronized (this) {
			queue.addLast(task);
		}
	}
	
	public void remove(DownloadTask task) {
		synchronized (this) {
			queue.remove(task);
		}
	}
	
	public DownloadTask poll() {
		synchronized (this) {
			return queue.size() > 0 ? queue.removeFirst() : null;
		}
	}
	
	public int size(){
		synchronized (this) {
			return queue.size();
		}
	}
}

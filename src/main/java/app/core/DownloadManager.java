/*
 * Keeps one queue of waiting DownloadTasks and starts them on at most two DownloadChannels backed
 * by a two-thread pool. Adding, re-queueing, pausing, cancelling and finishing all run under this
 * object's lock. scheduleNext is called after each change that can add work or free a channel, and
 * it starts one task per call.
 */
package app.core;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

	private OkHttpClient mOkHttpClient;

	private ArrayList<DownloadChannel> channels = new ArrayList<>();

	private ExecutorService executor;
	
	private TaskQueue taskQueue;

	private ArrayList<DownloadTask> runningTasks;

	/**
	 * volatile lets the unlocked first check in getInstance see only a fully built instance.
	 */
	static volatile DownloadManager instance;

	private DownloadManager() {
		executor = Executors.newFixedThreadPool(2, new DownloadThreadFactory(this));
		taskQueue = new TaskQueue();
		runningTasks = new ArrayList<>();
		mOkHttpClient = new OkHttpClient();
		// Connect times out after 30 s, reads and writes after 120 s; each channel is built from
		// this client.
		mOkHttpClient.setConnectTimeout(30000L, TimeUnit.MILLISECONDS);
		mOkHttpClient.setReadTimeout(120000L, TimeUnit.MILLISECONDS);
		mOkHttpClient.setWriteTimeout(120000L, TimeUnit.MILLISECONDS);
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			// 双重锁定
			// 初次实例化时，只有一个实例，用同步锁定提高安全性
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 新增下载任务
	 */
	void addTask(DownloadTask task) {
		synchronized (this) {
			taskQueue.enqueue(task);
			Logger2.debug("DownloadManager", "mWaitTaskQueue size:" + taskQueue.size());
			scheduleNext();
		}
	}

	/**
	 * 恢复已暂停的下载任务，重新加入等待队列
	 */
	void removeTask(DownloadTask task) {
		synchronized (this) {
			runningTasks.remove(task);
			taskQueue.enqueue(task);
			scheduleNext();
		}
	}

	/**
	 * 暂停下载任务
	 */
	void pauseTask(DownloadTask task) {
		// A task bound to a channel has that channel as its tag; cancel stops that worker after
		// its current buffer.
		synchronized (this) {
			taskQueue.remove(task);
			if (task.getTag() != null)
				task.getTag().cancel();
			runningTasks.add(task);
		}
	}

	/**
	 * 取消下载任务
	 */
	void cancelTask(DownloadTask task) {
		synchronized (this) {
			taskQueue.remove(task);
			runningTasks.remove(task);
			if (task.getTag() != null)
				task.getTag().cancel();
		}
	}

	void onDownloadFinished(DownloadTask task, boolean result) {
		synchronized (this) {
			scheduleNext();
		}
	}

	/**
	 * Callers hold the lock. One task starts per call, and a channel obtained with no task to run
	 * is freed again.
	 */
	private void scheduleNext() {
		if (taskQueue.size() > 0) {
			DownloadChannel channel = obtainIdleChannel();
			if (channel == null) {
				Logger2.debug("DownloadManager", "当前没有空闲通道！");
				return;
			}
			DownloadTask task = taskQueue.poll();
			if (task != null) {
				channel.start(task);
			} else {
				channel.free();
			}
		}
	}

	/**
	 * 寻找空闲通道
	 */
	private DownloadChannel obtainIdleChannel() {
		// Channels are created lazily until there are two; each is marked busy before it is
		// returned so no other call can take it.
		if (this.channels.size() < 2) {
			DownloadChannel channel = new DownloadChannel(mOkHttpClient, executor);
			channels.add(channel);
			channel.markBusy();
			return channel;
		}
		for (DownloadChannel channel : channels) {
			if (channel.isIdle()) {
				channel.markBusy();
				return channel;
			}
		}
		return null;
	}

}

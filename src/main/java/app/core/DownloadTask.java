package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

/**
 * Download state machine. Every state change happens under the task's own lock, and listener
 * callbacks are always posted to the main looper.
 */
public class DownloadTask {

	String downloadUrl = null;
	String filePath = null;
	String tag = null;
	String md5 = null; // expected file md5 (the tag handed in), checked by DownloadChannel when set
	DownloadListener listener = null;

	// DownloadTask state: 0 new, 1 pending, 2 downloading, 3 paused, 4 stopped, 5 pausing, 6 stopping, 7 finished
	private int state = 0;
	private Handler mHandler;
	private DownloadChannel channel = null; // download thread tag

	public DownloadTask(String url, String fileName, String tag,
			DownloadListener listener) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName))
			throw new IllegalArgumentException(
					"Download url or fileName must be not empty!");
		
		this.downloadUrl = url;
		this.filePath = fileName;
		this.tag = tag;
		this.md5 = tag;
		this.listener = listener;
		state = 0;
		mHandler = new Handler(Looper.getMainLooper());
	}

	public DownloadTask(String url, String fileName, DownloadListener listener) {
		this(url, fileName, null, listener);
	}

	/**
	 * Start the DownloadTask. A new, stopped or finished task is queued again,
	 * otherwise nothing to do with it.
	 */
	public void start() {
		synchronized (this) {
			// Only new (0), stopped (4) or finished (7) tasks are queued again. A repeated start()
			// on a pending or running task does nothing.
			if (state == 0 || state == 4 || state == 7) {
				state = 1;
				DownloadManager.getInstance().addTask(this);
			}
		}
	}

	/**
	 * Resume the paused DownloadTask. If the task paused it can be resumed,
	 * otherwise nothing to do with it.
	 */
	public void resume() {
		synchronized (this) {
			if (state == 3) {
				state = 1;
				DownloadManager.getInstance().removeTask(this);
			}
		}
	}

	/**
	 * Pause the DownloadTask when it is pending or downloading, otherwise it
	 * does nothing.
	 */
	public void pause() {
		synchronized (this) {
			if (state == 2 || state == 1) {
				// A pending task becomes paused (3) at once. A downloading one stays pausing (5)
				// until finish() moves it to 3.
				int state1 = state;
				state = 5;
				DownloadManager.getInstance().pauseTask(this);
				if (state1 == 1) {
					state = 3;
				}
			}
		}
	}

	/**
	 * Stop the DownloadTask when it is pending, downloading, pausing or
	 * paused, otherwise it does nothing.
	 */
	public void stop() {
		synchronized (this) {
			if (state == 2 || state == 1 || state == 5 || state == 3) {
				// Pending or paused tasks go straight to stopped (4). Downloading or pausing ones
				// stay in stopping (6) until finish().
				int state1 = state;
				state = 6;
				DownloadManager.getInstance().cancelTask(this);
				if (state1 == 1 || state1 == 3) {
					state = 4;
				}
			}
		}
	}

	void setDownloading() {
		synchronized (this) {
			state = 2;
			mHandler.post(new StartNotifier(this));
		}
	}

	/**
	 * Settles a pausing or stopping task. Only a task still downloading becomes finished (7) and
	 * notifies the listener. A stopped task loses its file.
	 */
	void finish(boolean success) {
		int finalState;
		synchronized (this) {
			if (state == 5) {
				state = 3;
			} else if (state == 6) {
				state = 4;
			} else if (state == 2) {// 如果当前正在下载，标记为下载结束
				state = 7;
			}
			finalState = state;
		}

		// 根据下载状态：
		if (finalState == 4) { // 下载被取消，删除已下载文件
			File file = new File(this.filePath);
			if (file.exists()) {
				file.delete();
			}
		} else if (finalState == 7) { // 下载成功或失败，通知listener
			if (success) {
				mHandler.post(new SuccessNotifier(this));
			} else {
				mHandler.post(new FailureNotifier(this));
			}
		}
	}

	protected int getState() {
		return state;
	}

	void onProgress(int progress) {
		mHandler.post(new ProgressNotifier(this, progress));
	}

	DownloadChannel getTag() {
		return channel;
	}

	void setTag(DownloadChannel channel) {
		this.channel = channel;
	}
	
	void clearTag(){
		channel = null;
	}
}

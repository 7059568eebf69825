/*
 * Runs one DownloadTask at a time on the shared executor and reports the outcome back to
 * DownloadManager. The manager marks a channel busy, then start binds the task and submits a
 * DownloadWorker. The worker downloads into a temporary file named after the URL's MD5 under the
 * app's files/download directory, resuming from that file's length with an HTTP Range header; it
 * then checks the MD5, copies the file to the task's path and deletes the temporary copy. run
 * always ends in finishTask, which unbinds the task, sets the channel idle and asks the manager to
 * schedule the next one.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;

class DownloadChannel {

	/**
	 * Set by cancel on another thread and read by the worker after every buffer; volatile makes
	 * the change visible without locking.
	 */
	private volatile boolean canceled = false;
	private OkHttpClient mOkHttpClient;
	public DownloadTask currentTask;
	private ExecutorService executor;

	public static final int BUSY = 1;
	public static final int IDLE = 2;

	/**
	 * 状态标志
	 */
	private int state;

	public DownloadChannel(OkHttpClient client, ExecutorService executor) {
		this.mOkHttpClient = client.clone();
		state = IDLE;
		this.executor = executor;
	}

	/**
	 * Clears any earlier cancel so it cannot stop the new task; the worker receives the path, URL
	 * and MD5 as they are at this moment.
	 */
	public void start(DownloadTask task) {
		canceled = false;
		bindTask(task);
		task.setDownloading();
		Logger2.debug("DownloadChannel", "start download:" + task.downloadUrl);
		executor.execute(new DownloadWorker(currentTask.filePath, currentTask.downloadUrl, currentTask.md5));
	}

	/**
	 * 中途结束下载
	 */
	public void cancel() {
		canceled = true;
	}

	public void markBusy() {
		state = BUSY;
	}

	public void free() {
		state = IDLE;
	}

	public boolean isIdle() {
		return state == IDLE;
	}

	/**
	 * Runs on the worker thread. The task is saved first because unbindTask clears currentTask,
	 * and state becomes IDLE before the manager is told so scheduleNext can give this same channel
	 * the next task.
	 */
	private void finishTask(boolean result) {
		DownloadTask finishedTask = currentTask;
		unbindTask();
		finishedTask.finish(result);
		this.state = IDLE;
		DownloadManager.getInstance().onDownloadFinished(finishedTask, result);
	}

	private void bindTask(DownloadTask task) {
		currentTask = task;
		task.setTag(this);
	}

	private void unbindTask() {
		currentTask.clearTag();
		currentTask = null;
	}

	private void reportProgress(int progress) {
		currentTask.onProgress(progress);
	}

	/**
	 * A null or empty expected hash skips the check and counts as a match; otherwise the
	 * comparison ignores letter case.
	 */
	private static boolean checkMd5(String filePath, String md5) {
		if (!TextUtils.isEmpty(md5)) {
			String svMd5 = Md5Util.getFileMd5(filePath);
			if (!md5.equalsIgnoreCase(svMd5)) {
				Logger2.info("DownloadChannel",
						"input params' hashcode is " + md5 + " , but calculate file's md5 is " + svMd5);
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true only if one transferTo call moves the whole source; a short transfer or an
	 * IOException yields false. An empty source gives 0 == 0 and succeeds.
	 */
	private static boolean copyFile(File src, File dest) {
		File parentF = dest.getParentFile();
		if (!parentF.exists()) {
			if (!parentF.mkdirs()) {
				return false;
			}
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dest);
			inChannel = fis.getChannel();
			outChannel = fos.getChannel();
			long tolal_size = inChannel.size();
			return inChannel.transferTo(0, tolal_size, outChannel) == tolal_size;
		} catch (IOException e) {
			return false;
		} finally {
			AppUtils2.closeQuietly(fis);
			AppUtils2.closeQuietly(inChannel);
			AppUtils2.closeQuietly(fos);
			AppUtils2.closeQuietly(outChannel);
		}
	}

	private class DownloadWorker implements Runnable {
		private String filePath;
		private String url;
		private String md5;
		
		public DownloadWorker(String filePath, String url, String md5) {
			super();
			this.filePath = filePath;
			this.url = url;
			this.md5 = md5;
		}

		private boolean download() {
			File f = new File(filePath);
			int startPos = 0;
			// 删除原文件
			if (f.exists() && !f.delete()) {
				Logger2.debug("DownloadChannel", "删除原文件失败！");
				return false;
			}

			// 如果上级目录不存在，创建
			File parentF = f.getParentFile();
			if (parentF != null) {
				if (!parentF.exists()) {
					if (!parentF.mkdirs()) {
						Logger2.debug("DownloadChannel", parentF.getAbsolutePath() + " 文件目录创建失败!");
						return false;
					}
				}
			}

			// 断点下载操作
			Context ctx = AppContext.getApplicationContext();
			File downDir = new File(ctx.getFilesDir().getAbsolutePath() + File.separator + "download");
			if (!downDir.exists()) {
				if (!downDir.mkdirs()) {
					Logger2.debug("DownloadChannel", "创建下载临时目录失败！");
					return false;
				}
			}
			// Naming the temporary file after the URL's hash lets a later attempt for the same URL
			// find it and continue.
			String firstName = Md5Util.md5(url);
			String downfilePath = downDir.getAbsolutePath() + File.separator + firstName;
			File loadFile = new File(downfilePath);
			// Bytes already saved decide where the request resumes: 5000 existing bytes send
			// Range: bytes=5000-.
			if (loadFile.exists()) {
				startPos = (int) loadFile.length();
			}

			final Request request = new Request.Builder().url(url).header("Range", "bytes=" + startPos + "-")
					.cacheControl(new CacheControl.Builder().noCache().noStore().build()).tag(this).build();
			Response response = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			RandomAccessFile fos = null;
			try {
				response = mOkHttpClient.newCall(request).execute();
				if (!response.isSuccessful()) {
					// 416 means the server has nothing from startPos onward, as when the temporary
					// file already holds the whole resource. If that file passes the hash check
					// and copies, the download is done; otherwise it is fetched again from the
					// start without a Range header.
					if (response.code() == 416) { // Requested Range Not
													// Satisfiable
						if (checkMd5(downfilePath, md5) && copyFile(loadFile, f)) {
							loadFile.delete();
							return true;
						}
						// 重新下载文件
						response.body().close();
						final Request _request = new Request.Builder().url(url)
								.cacheControl(new CacheControl.Builder().noCache().noStore().build()).tag(this).build();
						response = mOkHttpClient.newCall(_request).execute();
						// 删除临时文件
						if (loadFile.exists() && !loadFile.delete()) {
							Logger2.debug("DownloadChannel", "删除临时文件(" + downfilePath + ")失败!");
							return false;
						}
						if (!response.isSuccessful()) {
							Logger2.debug("DownloadChannel", url + " 请求失败!");
							return false;
						}
						startPos = 0;
					} else {
						Logger2.debug("DownloadChannel", url + " 请求失败!");
						return false;
					}
				} else if (response.code() != 206) {
					// 服务器返回完整文件，从头写入
					if (loadFile.exists() && !loadFile.delete()) {
						Logger2.debug("DownloadChannel", "删除临时文件(" + downfilePath + ")失败!");
						return false;
					}
					startPos = 0;
				}
				// contentLength is -1 when the server gives no length, and progress then stays 0.
				// Otherwise total adds the resumed bytes: resuming at 500 with 1500 to come gives
				// 2000, and after 500 more bytes progress is 1000 * 100 / 2000 = 50.
				long contentLength = response.body().contentLength();
				long total = contentLength + startPos;
				int progress = 0; // 下载进度

				// "rw" creates the file if it is missing; seeking to startPos appends after the
				// saved bytes, or overwrites from 0 after a restart.
				fos = new RandomAccessFile(loadFile, "rw"); // 支持断点
				fos.seek(startPos);
				is = response.body().byteStream();

				bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024 * 2];
				int len;
				int r_progress;
				while ((len = bis.read(buffer)) != -1) {
					startPos += len;
					fos.write(buffer, 0, len);
					// The 100L makes the multiplication long, so positions past about 21 MB do not
					// overflow int.
					r_progress = contentLength < 0 ? progress : (int) ((startPos * 100L) / total);
					// Listeners hear only changes in the whole percentage, not every buffer.
					if (r_progress != progress) {
						progress = r_progress;
						reportProgress(progress);
					}
					// A cancel leaves the partial temporary file in place, so a later start
					// resumes from it.
					if (canceled) {
						return false;
					}
				}
			} catch (IOException e) {
				Logger2.warn("DownloadChannel", "fileName:" + filePath + " download failed!", e);
				return false;
			} finally {
				if(fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						Logger2.debug("DownloadChannel", e.getMessage());
					}
				}
				// 关闭流 释放资源
				if(response != null && response.body() != null) {
					try {
						response.body().close();
					} catch (IOException e) {
						Logger2.info("DownloadChannel", e.getMessage());
					}
				}				
			}
			// A cancel that arrives between the last read and this check still counts as failure.
			if(canceled) {
				return false;
			}
			// A hash mismatch deletes the temporary file so the next attempt starts from zero
			// instead of resuming bad data.
			if (!checkMd5(downfilePath, md5)) {
				loadFile.delete();
				return false;
			}
			if (!copyFile(loadFile, f)) {
				return false;
			}
			// The temporary file is deleted only after a successful copy; a failed copy keeps it
			// for the next attempt.
			loadFile.delete();

			return true;
		}

		/**
		 * Any unexpected exception becomes a failed result, and finishTask runs either way so the
		 * channel is set back to idle and the queue keeps moving.
		 */
		@Override
		public void run() {
			boolean result = false;
			try {
				result = download();
			} catch (Exception e) {
				Logger2.warn("DownloadChannel", "fileName:" + filePath + " download failed!", e);
			}
			finishTask(result);
		}
	}
}

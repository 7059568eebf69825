/*
 * Wraps a DownloadTask in a modal progress dialog and acts as the task's DownloadListener. Each
 * callback updates the dialog's title, progress bar or buttons, then goes on to an optional outer
 * listener. show() builds the views, wires the two button listeners and starts the task; the
 * task's notifiers then call back on the main thread. Every UI update is guarded by isShowing(),
 * so after dismissal, detachment or activity destruction the callbacks only reach the outer
 * listener. cancel() stops the task and closes the dialog.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * a download dialog provide the basic DownloadListener implementation
 *
 */
public class DownloadDialog implements DownloadListener {

	/**
	 * This outer listener may be null, in which case callbacks only update the dialog.
	 */
	DownloadListener listener;
	DownloadTask task;
	// 下载是否成功，下载完成之后，会执行OnSuccess，通过该字段设置是否下载成功的标记值
	boolean downloadSucceeded = false;
	/**
	 * When non-null, this listener replaces the custom button's default cancel behaviour (see
	 * CancelClickListener5).
	 */
	View.OnClickListener customClickListener = null;
	private CharSequence buttonText = "取消";
	/**
	 * One instance serves every dialog shown by this object. It reads task state and
	 * downloadSucceeded through this owner.
	 */
	private View.OnClickListener pauseClickListener = new DownloadButtonListener(this);
	/**
	 * This is null until show() runs, and each show() call replaces it.
	 */
	Dialog dialog = null;

	public DownloadDialog(String url, String filePath, String tag,
			DownloadListener listener) {
		// The task gets this dialog as its listener, so its notifiers reach the dialog, which
		// relays them to the outer listener.
		this.task = new DownloadTask(url, filePath, tag, this);
		this.listener = listener;
	}

	/**
	 * 设置定制btn
	 */
	public void setCustomButton(CharSequence text, View.OnClickListener listener) {
		this.buttonText = text;
		this.customClickListener = listener;

		// Before show(), only the stored text and listener change; show() applies them when it
		// builds the button.
		if (dialog != null && dialog.isShowing()) {
			((Button) dialog
					.findViewById(R.id.download_custom_button))
					.setText(this.buttonText);
		}
	}

	/**
	 * 显示下载对话框
	 */
	public void show(Activity activity) {
		if (activity == null) {
			throw new IllegalArgumentException(
					"The activity cannot be null!");
		}
		// DetachSafeDialog makes the isShowing() guards in the callbacks return false once the
		// activity is destroyed or the window is detached.
		dialog = new DetachSafeDialog(activity, android.R.style.Theme_Dialog);
		// The platform requires requestFeature to run before setContentView adds content, which is
		// the order kept here.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.muna_base_dialog_bg);
		dialog.setContentView(R.layout.muna_download_progress);
		// Because the dialog is not cancelable, the back key does not close it; it closes only
		// through the buttons or the task callbacks.
		dialog.setCancelable(false);
		Button customButton = (Button) dialog
				.findViewById(R.id.download_custom_button);
		Button opButton = (Button) dialog.findViewById(R.id.download_op_button);
		TextView titleText = (TextView) dialog
				.findViewById(R.id.download_dialog_title_text);

		customButton.setText(this.buttonText);
		customButton.setOnClickListener(new CancelClickListener5(this));
		opButton.setText("暂停下载");
		opButton.setOnClickListener(pauseClickListener);
		titleText.setText("等待下载中");
		dialog.show();
		// start() only queues a new, stopped or finished task. Calling show() again while the task
		// is pending or running opens another dialog without queueing the task again.
		this.task.start();
	}

	public void cancel() {
		// stop() only acts on a pending, downloading, pausing or paused task; in other states this
		// call just closes the dialog.
		this.task.stop();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSuccess() {
		// The flag is set before dismissal, so a later click on the operation button closes the
		// dialog instead of restarting the finished task.
		this.downloadSucceeded = true;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (this.listener != null) {
			this.listener.onSuccess();
		}
	}

	@Override
	public void onFailure() {
		this.downloadSucceeded = false;
		// On failure the dialog stays open, and the operation button is relabelled so that its
		// next click restarts the task.
		if (dialog != null && dialog.isShowing()) {
			((TextView) dialog.findViewById(R.id.download_dialog_title_text)).setText("下载失败");
			((Button) dialog.findViewById(R.id.download_op_button)).setText("重新下载");
		}

		if (this.listener != null) {
			this.listener.onFailure();
		}
	}

	@Override
	public void onProgress(int progress) {
		if (dialog != null && dialog.isShowing()) {
			ProgressBar progressBar = (ProgressBar) dialog
					.findViewById(R.id.download_progressbar);
			TextView progressText = (TextView) dialog
					.findViewById(R.id.download_progress_text);
			progressBar.setProgress(progress);
			progressText.setText("下载进度:" + progress + "%");
		}

		if (this.listener != null) {
			this.listener.onProgress(progress);
		}
	}

	@Override
	public void onStart() {
		if (dialog != null && dialog.isShowing()) {
			((TextView) dialog.findViewById(R.id.download_dialog_title_text)).setText("正在下载中");
		}
		
		if (this.listener != null) {
			this.listener.onStart();
		}
	}
	
	/**
	 * 定制Dialog，关联的activity被销毁或dialog已从窗口分离时不再视为正在显示
	 */
	private class DetachSafeDialog extends Dialog {

		public DetachSafeDialog(Activity activity, int themeId) {
			super(activity, themeId);
			this.mActivity = activity;
		}
		
		Activity mActivity;
		boolean mDetached;
	
		@Override
		public boolean isShowing() {	
			// Activity.isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices
			// rely on the detached flag alone.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
				if (mActivity.isDestroyed()) {
			    	return false;
				}
			}
			return mDetached ? false : super.isShowing();
		}
	
		@Override
		public void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// The flag is never cleared, so once detached this dialog always reports that it is
			// not showing.
			mDetached = true;
		}
	}
}

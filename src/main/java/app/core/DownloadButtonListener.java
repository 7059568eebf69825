/*
 * Drives the owning dialog's DownloadTask from the operation button. It reads the task state at
 * click time and relabels the button with the action the next click will take.
 */
package app.core;

import android.view.View;
import android.widget.Button;

class DownloadButtonListener implements View.OnClickListener {
	
	final DownloadDialog owner;

	DownloadButtonListener(DownloadDialog owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The state is read once per click. New, stopped, pausing and stopping tasks (0, 4, 5, 6)
		// match no branch, so the click does nothing.
		int state = owner.task.getState();
		Button button = (Button) v;
		if (state == 3) { // 暂停中，要求恢复下载
			button.setText("暂停下载");
			owner.task.resume();
		} else if (state == 1 || state == 2) { // 下载中或者挂起状态，要求暂停下载
			button.setText("开始下载");
			owner.task.pause();
		} else if (state == 7) { // 下载结束：成功则隐藏dialog，失败则重新下载
			if (owner.downloadSucceeded) {
				if (owner.dialog != null && owner.dialog.isShowing()) {
					owner.dialog.dismiss();
				}
			} else {
				button.setText("暂停下载");
				// start() accepts a finished task (state 7) and queues it again, so a failed
				// download restarts from here.
				owner.task.start();
			}
		}	
	}
}

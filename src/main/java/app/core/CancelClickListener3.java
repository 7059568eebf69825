/*
 * Cancel button for non-forced downloads: cancels the handler's current DownloadDialog, and does
 * nothing once that field is null.
 */
package app.core;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
		final AppUpdateHandler owner;

        CancelClickListener3(AppUpdateHandler owner) {
			this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (null != owner.downloadTask) {
				owner.downloadTask.cancel();
            }
        }
    }

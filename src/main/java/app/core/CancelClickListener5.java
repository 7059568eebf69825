/*
 * Handles clicks on the dialog's custom button. A custom listener set on the owning DownloadDialog
 * takes precedence; without one, a dialog that is still visible cancels the download.
 */
package app.core;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
	final DownloadDialog owner;
	
	CancelClickListener5(DownloadDialog owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.customClickListener != null) {
			owner.customClickListener.onClick(v);
		}else if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.cancel();
		}
	}
}

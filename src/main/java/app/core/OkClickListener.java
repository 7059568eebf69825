/*
 * Handles the one-button dialog's OK tap by calling the confirm listener if set, otherwise
 * dismissing the dialog.
 */
package app.core;

import android.view.View;

class OkClickListener implements View.OnClickListener {

	final MessageDialog2 dialog;

	OkClickListener(MessageDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onAction(dialog);
		}else {
			dialog.dismiss();
		}
	}
}

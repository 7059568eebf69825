package app.core;

import android.view.View;

/**
 * The confirm button of a two-button MessageDialog2: runs the dialog's confirm listener, or just
 * dismisses the dialog when there is none.
 */
class MessageConfirmClickListener implements View.OnClickListener {

	final MessageDialog2 dialog;

	MessageConfirmClickListener(MessageDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onAction(dialog);
		} else {
			dialog.dismiss();
		}
	}
}

package app.core;

import android.view.View;

/**
 * The cancel button of a two-button MessageDialog2: runs the dialog's cancel listener, or just
 * dismisses the dialog when there is none.
 */
class MessageCancelClickListener implements View.OnClickListener {

	final MessageDialog2 dialog;

	MessageCancelClickListener(MessageDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onAction(dialog);
		} else {
			dialog.dismiss();
		}
	}
}

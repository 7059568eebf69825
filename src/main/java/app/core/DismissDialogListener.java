/*
 * Dialog button listener that only dismisses the dialog; the stored activity is not used in
 * onClick.
 */
package app.core;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AddBankCardInfoActivity activity;
	DismissDialogListener(AddBankCardInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

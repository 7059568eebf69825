/*
 * Click handler that only dismisses the dialog it belongs to; BankCardListActivity uses it for the
 * activate dialog's positive button.
 */
package app.core;

import android.content.DialogInterface;

class BankCardDialogDismissListener implements DialogInterface.OnClickListener{

	final BankCardListActivity mActivity;
	
	BankCardDialogDismissListener(BankCardListActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
		v.dismiss();
	}
}

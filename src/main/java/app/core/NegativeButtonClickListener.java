/*
 * Click handler for the negative button of a MessageDialog. It passes BUTTON_NEGATIVE to the
 * dialog's negative listener when one is set, and otherwise just dismisses the dialog. A listener
 * that wants the dialog closed has to dismiss it itself.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	NegativeButtonClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override 
	public void onClick(View view) {
		if(dialog.mNegativeButtonListener != null){
			dialog.mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		} else {
			dialog.dismiss();
		}
	}

}

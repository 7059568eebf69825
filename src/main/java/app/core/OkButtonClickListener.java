/*
 * Click handler for the single OK button of a MessageDialog. It reports BUTTON_POSITIVE to the
 * positive listener when one is set, and otherwise dismisses the dialog, so a listener that wants
 * it closed must dismiss it.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

class OkButtonClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	OkButtonClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override 
	public void onClick(View view) {
		if(dialog.mPositiveButtonListener != null){
			dialog.mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		} else {
			dialog.dismiss();
		}
	}

}

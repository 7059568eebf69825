/*
 * Click handler for the positive button in the two-button MessageDialog layout. It calls the
 * positive listener with BUTTON_POSITIVE when one is set, and otherwise dismisses the dialog, the
 * same as the OK button handler.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

class  PositiveButtonClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	PositiveButtonClickListener(MessageDialog dialog) {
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

/*
 * Click handler that dismisses the owning action sheet's dialog, whichever view was clicked.
 */
package app.core;

import android.view.View;

class DismissClickListener6 implements View.OnClickListener {
	
	final ActionSheetBuilder owner;
	
	DismissClickListener6(ActionSheetBuilder owner) {
		  this.owner = owner;}
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

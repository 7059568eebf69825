/*
 * Click handler that empties the owning field's input view, whichever view was clicked.
 */
package app.core;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

	final ClearEditText owner;
	
	ClearTextClickListener(ClearEditText owner) {
		  this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.inputView.setText("");							
	}
}

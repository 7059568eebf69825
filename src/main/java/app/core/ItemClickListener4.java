/*
 * Click handler for one action sheet entry. It reports its fixed index to the item listener, then
 * dismisses the sheet's dialog.
 */
package app.core;

import android.view.View;

class ItemClickListener4 implements View.OnClickListener {
  
	final ActionSheetBuilder owner;
	final ActionSheetBuilder.ItemSelectListener itemListener;
	final int index;
	
	ItemClickListener4(ActionSheetBuilder owner, ActionSheetBuilder.ItemSelectListener itemListener, int i) {
		  this.owner = owner;
		  this.itemListener = itemListener;
		  this.index = i;
	}
	
	@Override
	public void onClick(View view) {
		itemListener.onItemSelected(index);
		owner.dialog.dismiss();
	}
}

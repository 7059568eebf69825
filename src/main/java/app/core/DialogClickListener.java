/*
 * Closes the dialog and reports the stored index and item to the owning fragment as a negative
 * choice.
 */
package app.core;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
  final BaseFragment owner;
  final int index;
  final Object item;

  DialogClickListener(BaseFragment owner, int index, Object item) {
    this.owner = owner;
    this.index = index;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // The pressed button is ignored, so any button this is attached to reports onDialogNegative.
    owner.onDialogNegative(index, item);
  }
}

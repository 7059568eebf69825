/*
 * Positive-button handler for BaseFragment dialogs: it dismisses the dialog, then passes the
 * stored index and data to onDialogPositive.
 */
package app.core;

import android.content.DialogInterface;

class DialogClickListener2 implements DialogInterface.OnClickListener {
    final BaseFragment owner;
    final int index;
    final Object data;

    DialogClickListener2(BaseFragment owner, int index,Object data) {
        this.owner = owner;
        this.index= index;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The button's own which is ignored.
        owner.onDialogPositive(index, data);
    }
}

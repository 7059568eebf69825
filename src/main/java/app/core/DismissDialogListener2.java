/*
 * Dialog button listener that dismisses the dialog whichever button was pressed. The owner
 * activity is not touched.
 */
package app.core;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final BankCardListActivity owner;

    DismissDialogListener2(BankCardListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

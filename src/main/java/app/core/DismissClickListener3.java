/*
 * A dialog button listener for AddBankCardActivity whose only action, for any button, is to
 * dismiss the dialog.
 */
package app.core;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final AddBankCardActivity owner;

    DismissClickListener3(AddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Positive button of the bank card timeout dialog: it closes the dialog and then finishes the
 * activity, so the caller receives no scan result from this path.
 */
package app.core;

import android.content.DialogInterface;

class ExitClickListener4 implements DialogInterface.OnClickListener {
    final BankCardScanActivity activity;

    ExitClickListener4(BankCardScanActivity iBankCardScanActivity){
        activity = iBankCardScanActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.finish();
    }
}

/*
 * "Yes" handler of the unwithdrawn-balance dialog. It opens OverflowPaymentActivity with the
 * amount under "overflowAmount" and dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class OverflowDialogListener implements DialogInterface.OnClickListener {
    final LoanCheckCallback outer;
    final String amount;
    final MessageDialog dialog;

    OverflowDialogListener(LoanCheckCallback outer, String amount, MessageDialog dialog) {
        this.outer = outer;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.activity, OverflowPaymentActivity.class);
        Bundle bundle = new Bundle();
        // Concatenating with "" would turn a null amount into the text "null". The pre-check only
        // creates this listener for a non-null amount.
        bundle.putString("overflowAmount", "" + amount);
        intent.putExtras(bundle);
        outer.activity.startActivity(intent);
        // Dismisses the stored MessageDialog, not the DialogInterface passed in.
        this.dialog.dismiss();
    }
}

/*
 * "No" handler of the unwithdrawn-balance dialog. It proceeds to the loan page with the original
 * payload, then dismisses the stored dialog.
 */
package app.core;

import android.content.DialogInterface;

class RetryLoanListener implements DialogInterface.OnClickListener {
    final LoanCheckCallback outer;
    final MessageDialog dialog;

    RetryLoanListener(LoanCheckCallback outer, MessageDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BorrowHelper.openLoanPage(outer.activity, outer.parcelable);
        this.dialog.dismiss();
    }
}

/*
 * Click handler that closes its loan repay dialog; that dismiss does nothing when no popup is
 * showing.
 */
package app.core;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LoanRepayDialog repayDialog;

    DismissClickListener(LoanRepayDialog repayDialog) {
        this.repayDialog = repayDialog;
    }

    @Override
    public void onClick(View v) {
        repayDialog.dismiss();
    }
}

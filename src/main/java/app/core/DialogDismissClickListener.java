/*
 * Click handler that closes the repayment-type description dialog it holds, whatever view was
 * clicked.
 */
package app.core;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final RepaymentTypeDescDialog dialog;

    DialogDismissClickListener(RepaymentTypeDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

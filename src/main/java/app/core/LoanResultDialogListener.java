/*
 * Dialog button handler that cancels the dialog, returns to LoanActivity with the back result
 * action extra, and finishes the callback's activity so it leaves the back stack.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

class LoanResultDialogListener implements DialogInterface.OnClickListener {

    final LoanResponseCallback callback;

    LoanResultDialogListener(LoanResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(this.callback.activity, LoanActivity.class);
        intent.putExtra("extra_loan_result_action", "result_action_back");
        this.callback.activity.startActivity(intent);
        this.callback.activity.finish();
    }
}

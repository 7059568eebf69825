/*
 * Handles the result of the loan pre-check. If the user has unwithdrawn cash, a yes/no dialog
 * offers to withdraw it first; otherwise the loan page opens at once. "Yes" goes to the overflow
 * payment screen, and "No" opens the loan page anyway.
 */
package app.core;

import android.os.Parcelable;

final class LoanCheckCallback extends TaskUiCallback<CashOverPayBean> {
    final BaseActivity activity;
    final Parcelable parcelable;

    LoanCheckCallback(ButtonBinder buttonBinder, BaseActivity activity, Parcelable parcelable) {
        // The button binder is handed to the base callback.
        super(buttonBinder);
        this.activity = activity;
        this.parcelable = parcelable;
    }

    @Override
    public void onSuccess(final BaseActivity activity, final CashOverPayBean cashOverPayBean) {
        final String amount = cashOverPayBean.getCashOverPayAmount();
        // The dialog is tied to the activity captured at construction, not the one passed to
        // onSuccess.
        MessageDialog dialog = new MessageDialog(this.activity, 2);

        // Zero written as "0.00" or "0.0", or the text "null", counts as no balance. Other forms
        // such as "0" still raise the dialog.
        if (null != amount && !"0.00".equals(amount) && !"0.0".equals(amount) && !"null".equals(amount)) {
            dialog.withMessage("您有" + amount + "元的现金余额未提取，请先提取后再借款");
            dialog.withPositiveText("是");
            dialog.withPositiveButton(new OverflowDialogListener(this, amount, dialog));
            dialog.withNegativeText("否");
            dialog.withNegativeButton(new RetryLoanListener(this, dialog));
            dialog.show();
            return;
        }
        BorrowHelper.openLoanPage(this.activity, parcelable);
    }
}

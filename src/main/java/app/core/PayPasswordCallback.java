/*
 * Handles the payment-password status check. If a password exists nothing happens; otherwise the
 * password field is cleared and a dialog offers to set one. A null message gives default texts for
 * the message and the negative button, while a custom message uses the given button text. The
 * positive button leads to password setup, and the negative one finishes the activity.
 */
package app.core;

final class PayPasswordCallback extends TaskUiCallback<PayPasswordStatus> {
    final PasswordEditLayout listener;
    final String payPassword;
    final String buttonText;

    PayPasswordCallback(PasswordEditLayout listener, String payPassword, String buttonText) {
        this.listener = listener;
        this.payPassword = payPassword;
        this.buttonText = buttonText;
    }

    public void onSuccess(final BaseActivity activity, final PayPasswordStatus status) {
        if (status.hasPayPassword()) return;
        if (null != listener) {
            // Empties the password field before the dialog appears.
            listener.getPasswordEdit().setSrcText("");
        }
        MessageDialog alertDialog = new MessageDialog(activity, 2);
        alertDialog.withTitle("设置交易密码");

        // The payPassword field holds the dialog message, not a password.
        if (null == payPassword) {
            alertDialog.withMessage("该操作需要验证交易密码，您尚未设置，赶紧去设置吧");
        } else {
            alertDialog.withMessage(payPassword);
        }

        alertDialog.withPositiveText("去设置");

        if (null == payPassword) {
            alertDialog.withNegativeText("暂不设置");
        } else {
            alertDialog.withNegativeText(buttonText);
        }

        alertDialog.withPositiveButton(new SetPayPasswordClickListener(this, activity));

        alertDialog.withNegativeButton(new CancelFinishListener(this, activity));
        alertDialog.show();
    }
}

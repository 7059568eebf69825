/*
 * Watches the numeric payment-password input of CheckPayPwdActivity. It reports every change to
 * the listener and submits the input delegate once the length reaches passwordLength.
 */
package app.core;

class PayPwdInputWatcher implements SecureInputDelegate.OnInputChangeListener {
    final CheckPayPwdActivity activity;

    PayPwdInputWatcher(CheckPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged(String initialText, String currentText) {
        // Called on every change, whether or not the input is complete.
        if (activity.listener != null) {
            activity.listener.onTitleChanged(activity, currentText);
        }

        // Submit automatically once the full numeric password has been entered
        if (currentText.length() == activity.passwordLength) {
            // Equality, not at-least: with passwordLength 6, typing the sixth digit gives length 6
            // and fires onResultReady once for that change.
            if (activity.listener != null) {
                activity.listener.onResultReady(activity, activity.payPwdNumberEdit.getInputDelegate());
            }
        }
    }
}

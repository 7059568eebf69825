/*
 * Empties the verification-code field. It is queued on a handler so that the submit step reads the
 * code before the field is cleared.
 */
package app.core;

class ClearCodeRunnable implements Runnable {
    final AddBankCardVerifyPhoneNumActivity activity;

    ClearCodeRunnable(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.codeEdit.setText("");
    }
}

package app.core;

import android.text.Editable;

/**
 * Enables Submit only while the password input is valid.
 */
class PasswordInputWatcher extends BaseTextWatcher {
    final BankCardPasswordVerifyActivity activity;

    PasswordInputWatcher(BankCardPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mSubmitButton.setEnabled(activity.isInputValid());
    }
}

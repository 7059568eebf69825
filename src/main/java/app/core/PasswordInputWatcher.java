package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Submit only while the password input is valid.
 */
class PasswordInputWatcher implements TextWatcher {
    final BankCardPasswordVerifyActivity activity;

    PasswordInputWatcher(BankCardPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mSubmitButton.setEnabled(activity.isInputValid());
    }
}

package app.core;

import android.text.Editable;

/**
 * Enables Confirm only while a code is typed and the contract box is checked.
 */
class CodeTextWatcher extends BaseTextWatcher {
    final AddBankCardVerifyPhoneNumActivity activity;

    CodeTextWatcher(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmButton.setEnabled(activity.isFormValid());
    }
}

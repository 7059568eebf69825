package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Confirm only while a code is typed and the contract box is checked.
 */
class CodeTextWatcher implements TextWatcher {
    final AddBankCardVerifyPhoneNumActivity activity;

    CodeTextWatcher(AddBankCardVerifyPhoneNumActivity activity) {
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
        activity.confirmButton.setEnabled(activity.isFormValid());
    }
}

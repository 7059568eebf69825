package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Next only while a bank name is shown and a phone number is typed.
 */
class BankCardInfoTextWatcher implements TextWatcher {
    final AddBankCardInfoActivity activity;

    BankCardInfoTextWatcher(AddBankCardInfoActivity activity) {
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
        activity.nextButton.setEnabled(activity.isFormValid());
    }
}

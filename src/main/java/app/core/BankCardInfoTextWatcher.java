package app.core;

import android.text.Editable;

/**
 * Enables Next only while a bank name is shown and a phone number is typed.
 */
class BankCardInfoTextWatcher extends BaseTextWatcher {
    final AddBankCardInfoActivity activity;

    BankCardInfoTextWatcher(AddBankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nextButton.setEnabled(activity.isFormValid());
    }
}

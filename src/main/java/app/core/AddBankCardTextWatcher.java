package app.core;

import android.text.Editable;

/**
 * Enables Next only while the holder name, card number (and ID number when needed) are filled in.
 */
class AddBankCardTextWatcher extends BaseTextWatcher {
    final AddBankCardActivity activity;

    AddBankCardTextWatcher(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nextButton.setEnabled(activity.isFormValid());
    }
}

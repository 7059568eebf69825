package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables Next only while the holder name, card number (and ID number when needed) are filled in.
 */
class AddBankCardTextWatcher implements TextWatcher {
    final AddBankCardActivity activity;

    AddBankCardTextWatcher(AddBankCardActivity activity) {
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

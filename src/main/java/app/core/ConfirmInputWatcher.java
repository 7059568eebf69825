package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the loan confirm button whenever the SMS code or the trade password changes.
 */
class ConfirmInputWatcher implements TextWatcher {
    final LoanConfirmActivity host;

    ConfirmInputWatcher(LoanConfirmActivity activity) {
        host = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateConfirmButton();
    }
}

package app.core;

import android.text.Editable;

/**
 * Re-checks the loan confirm button whenever the SMS code or the trade password changes.
 */
class ConfirmInputWatcher extends BaseTextWatcher {
    final LoanConfirmActivity host;

    ConfirmInputWatcher(LoanConfirmActivity activity) {
        host = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateConfirmButton();
    }
}

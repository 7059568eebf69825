package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the confirm button of the overpaid-balance withdrawal whenever the trade password
 * changes.
 */
class OverflowTextWatcher implements TextWatcher {
    final OverflowPaymentActivity host;

    OverflowTextWatcher(OverflowPaymentActivity activity) {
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
        host.updateConfirmEnabled();
    }
}

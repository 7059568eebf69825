package app.core;

import android.text.Editable;

/**
 * Re-checks the confirm button of the overpaid-balance withdrawal whenever the trade password
 * changes.
 */
class OverflowTextWatcher extends BaseTextWatcher {
    final OverflowPaymentActivity host;

    OverflowTextWatcher(OverflowPaymentActivity activity) {
        host = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.updateConfirmEnabled();
    }
}

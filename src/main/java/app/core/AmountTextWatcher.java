/*
 * Keeps the loan amount field readable as it grows by shrinking the text size with the length, and
 * shows the clear icon only while the field holds text. Only afterTextChanged does any work, and
 * it reads the host's field rather than the Editable passed in.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
    final LoanActivity host;

    AmountTextWatcher(LoanActivity activity) {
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
        // Lengths 9 to 12 get 48, 46, 41 and 38 sp. Every other length, including 13 or more,
        // falls back to 50, so 8 digits show at 50 and 12 digits at 38.
        if (host.amountInput.getText().length() == 9) {
            host.amountInput.setTextSize(48.0f);
        } else if (host.amountInput.getText().length() == 10) {
            host.amountInput.setTextSize(46.0f);
        } else if (host.amountInput.getText().length() == 11) {
            host.amountInput.setTextSize(41.0f);
        } else if (host.amountInput.getText().length() == 12) {
            host.amountInput.setTextSize(38.0f);
        } else {
            host.amountInput.setTextSize(50.0f);
        }

        if (host.amountInput.getText().length() == 0) {
            host.clearImage.setVisibility(View.GONE);
        } else {
            host.clearImage.setVisibility(View.VISIBLE);
        }
    }
}

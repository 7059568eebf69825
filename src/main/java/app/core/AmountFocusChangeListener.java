/*
 * Switches the loan amount field between the system keyboard and the app's own keyboard as focus
 * moves. On gaining focus it hides the system keyboard, shows the progressHelper keyboard,
 * disables confirm and shows the clear icon if the field has text. On losing focus it hides both
 * keyboards.
 */
package app.core;

import android.view.View;

class AmountFocusChangeListener implements View.OnFocusChangeListener {
    final LoanActivity host;

    AmountFocusChangeListener(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardHelper.hideKeyboard(host, host.amountInput);
            host.progressHelper.showKeyboard();
            host.confirmButton.setEnabled(false);

            if (host.amountInput.getText().length() > 0) {
                host.clearImage.setVisibility(View.VISIBLE);
            }
        } else {
            KeyboardHelper.hideKeyboard(host, host.amountInput);
            host.progressHelper.hideKeyboard();
        }
    }
}

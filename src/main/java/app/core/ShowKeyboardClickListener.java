/*
 * On click, hides the system keyboard for the amount field and shows the app's own keyboard
 * through progressHelper instead.
 */
package app.core;

import android.view.View;

class ShowKeyboardClickListener implements View.OnClickListener {
    final LoanActivity host;

    ShowKeyboardClickListener(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardHelper.hideKeyboard(host, host.amountInput);
        host.progressHelper.showKeyboard();
    }
}

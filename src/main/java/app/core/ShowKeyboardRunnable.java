/*
 * Focuses VerifyPhoneActivity's code field and opens the soft keyboard for it; onCreate posts it
 * with a 500 ms delay.
 */
package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final VerifyPhoneActivity host;
    ShowKeyboardRunnable(VerifyPhoneActivity activity) {
        host = activity;
    }

    @Override
    public void run() {
        host.codeEdit.setFocusable(true);
        host.codeEdit.setFocusableInTouchMode(true);
        host.codeEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) host.codeEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on a focused view, hence the focus steps first.
        imm.showSoftInput(host.codeEdit, 0);
    }
}

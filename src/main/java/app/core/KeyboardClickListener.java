/*
 * Click handler that closes the currently shown secure keyboard dialog through
 * SafeKeyboardDialog's static dismissInstance.
 */
package app.core;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
    final SafeKeyboardDialog keyboard;

    KeyboardClickListener(SafeKeyboardDialog keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        SafeKeyboardDialog.dismissInstance();
    }
}

package app.core;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * Types the keys of the amount keyboard (R.xml.symbols) into the helper's input at the cursor.
 * The delete key removes the character before the cursor; the cancel key hides the keyboard and
 * tells the close listener.
 */
class SecureKeyboardListener implements KeyboardView.OnKeyboardActionListener {
    final SecureKeyboardHelper helper;

    SecureKeyboardListener(SecureKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = helper.inputText.getText();
        int start = helper.inputText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            helper.hideKeyboard();
            if (helper.closeListener != null) {
                helper.closeListener.onKeyboardClosed();
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (editable != null && start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (editable != null) {
            editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}

/*
 * Handles key events from the secure keyboard's KeyboardView. Control keys switch among the
 * dialog's layouts and record the choice in currentKeyboardMode: 1 is qwerty, 2 number-symbols, 3
 * symbols and 6 the numeric layout with a change key. Every other key goes to the dialog's
 * resultHandler as message 0 with the key code in arg1. After an uppercase letter, a set shift is
 * turned back off.
 */
package app.core;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Message;

class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    final SafeKeyboardDialog keyboard;

    KeyboardActionListener(SafeKeyboardDialog keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // -3 is Keyboard.KEYCODE_CANCEL; it closes the dialog through the static dismissInstance,
        // not through this listener's own reference.
        if (primaryCode == -3) {
            SafeKeyboardDialog.dismissInstance();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // In qwerty mode shift flips letter case; in the two symbol modes it swaps one symbol
            // layout for the other instead.
            if (keyboard.currentKeyboardMode == 1) {
                keyboard.recordTap();
                keyboard.toggleShift(keyboard.qwertyKeyboard);
                keyboard.keyboardView.setKeyboard(keyboard.qwertyKeyboard);
                keyboard.currentKeyboardMode = 1;
            } else if (keyboard.currentKeyboardMode == 2) {
                // The incoming layout is resized to the current layout's width and height before
                // it is shown, so the view keeps its size across the swap.
                keyboard.resizeKeyboard(keyboard.symbolsKeyboard, keyboard.numberSymbolsKeyboard.getMinWidth(), keyboard.numberSymbolsKeyboard.getHeight());
                keyboard.keyboardView.setKeyboard(keyboard.symbolsKeyboard);
                keyboard.currentKeyboardMode = 3;
            } else if (keyboard.currentKeyboardMode == 3) {
                keyboard.resizeKeyboard(keyboard.numberSymbolsKeyboard, keyboard.symbolsKeyboard.getMinWidth(),
                        keyboard.symbolsKeyboard.getHeight());
                keyboard.keyboardView.setKeyboard(keyboard.numberSymbolsKeyboard);
                keyboard.currentKeyboardMode = 2;
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Mode change goes from qwerty to number-symbols. From the numeric layout it first
            // removes the numeric style and then shows qwerty; from any other mode it shows qwerty
            // directly.
            if (keyboard.currentKeyboardMode == 1) {
                keyboard.resizeKeyboard(keyboard.numberSymbolsKeyboard, keyboard.qwertyKeyboard.getMinWidth(),
                        keyboard.qwertyKeyboard.getHeight());
                keyboard.keyboardView.setKeyboard(keyboard.numberSymbolsKeyboard);
                keyboard.currentKeyboardMode = 2;
            } else if (keyboard.currentKeyboardMode == 6) {
                keyboard.applyNumericStyle(false);
                keyboard.keyboardView.setKeyboard(keyboard.qwertyKeyboard);
                keyboard.currentKeyboardMode = 1;
            } else {
                keyboard.keyboardView.setKeyboard(keyboard.qwertyKeyboard);
                keyboard.currentKeyboardMode = 1;
            }
        } else if (primaryCode == -7) {
            // Key code -7 shows the numeric layout, enters mode 6 and applies the numeric style,
            // which a later mode change removes.
            keyboard.keyboardView.setKeyboard(keyboard.numberWithChangeKeyboard);
            keyboard.currentKeyboardMode = 6;
            keyboard.applyNumericStyle(true);
        } else {
            // Characters leave this listener only as messages; when no handler is set, the key is
            // dropped.
            if (keyboard.resultHandler != null) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = primaryCode;
                keyboard.resultHandler.sendMessage(msg);
            }
            // In qwerty mode with both shiftActive and shiftLatched set, a code from 'A' to 'Z'
            // (e.g. 65) calls toggleShift again and re-sets the qwerty layout, so shift ends after
            // that letter.
            if (keyboard.currentKeyboardMode == 1 && keyboard.shiftActive && keyboard.shiftLatched) {
                if (primaryCode >= 'A' && primaryCode <= 'Z') {
                    keyboard.toggleShift(keyboard.qwertyKeyboard);
                    keyboard.keyboardView.setKeyboard(keyboard.qwertyKeyboard);
                    keyboard.currentKeyboardMode = 1;
                }
            }
        }
    }

    /**
     * The remaining callbacks are empty; only onKey reacts to input.
     */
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

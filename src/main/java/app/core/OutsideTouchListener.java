/*
 * Touch listener on the input view that dismisses the secure keyboard when a press starts outside
 * inputRect, using raw screen coordinates; it returns false so the view still handles the touch.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final SecureInputDelegate owner;

    OutsideTouchListener(SecureInputDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!owner.inputRect.contains(event.getRawX(), event.getRawY())) {
                owner.dismissKeyboard();
            }
        }
        return false;
    }
}

/*
 * Dismisses the secure keyboard on any press that starts on the content view, then returns false
 * so the touch still reaches its normal handling.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final SecureInputDelegate owner;

    TouchDismissListener(SecureInputDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.dismissKeyboard();
        }
        return false;
    }
}

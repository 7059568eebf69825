/*
 * Dismisses the owner's secure keyboard when the watched view leaves its window; attaching to a
 * window does nothing.
 */
package app.core;

import android.view.View;

class DetachListener implements View.OnAttachStateChangeListener {
    final SecureInputDelegate owner;

    DetachListener(SecureInputDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        owner.dismissKeyboard();
    }
}

/*
 * Forwards each focus change first to the wrapped listener, then to the owner's current
 * focusListener, skipping whichever is null. The owner's field is read on every event, so
 * replacing it later still takes effect.
 */
package app.core;

import android.view.View;

class FocusChangeWrapper implements View.OnFocusChangeListener {

    final View.OnFocusChangeListener listener;
    final FocusHolder owner;

    FocusChangeWrapper(FocusHolder owner, View.OnFocusChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	if (this.listener != null) {
    		this.listener.onFocusChange(v, hasFocus);
		}
        if (owner.focusListener != null) {
        	owner.focusListener.onFocusChange(v, hasFocus);
		}
    }

}

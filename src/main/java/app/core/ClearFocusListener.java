/*
 * On each focus change of the inner input, shows the clear button only if the input is enabled,
 * focused and non-empty, and hides it otherwise.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

class ClearFocusListener implements View.OnFocusChangeListener {

    final ClearEditText owner;

    ClearFocusListener(ClearEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!owner.inputView.isEnabled()) {
            owner.clearButton.setVisibility(View.INVISIBLE);
        } else {
            if (hasFocus && !TextUtils.isEmpty(owner.inputView.getText())) {
                owner.clearButton.setVisibility(View.VISIBLE);
            } else {
                owner.clearButton.setVisibility(View.INVISIBLE);
            }

            // The outside listener is called only while the input is enabled, so focus changes of
            // a disabled field are not passed on.
            if (owner.extFocusListener != null) {
                owner.extFocusListener.onFocusChange(view, hasFocus);
            }
        }

    }
}

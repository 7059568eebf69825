/*
 * Keeps a ClearEditText's clear button in step with its text. After each edit the button is shown
 * only when the field is enabled, focused and non-empty, and made invisible otherwise. It reads
 * the owner's package-private inputView and clearButton fields directly.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {

    final ClearEditText owner;

    ClearButtonWatcher(ClearEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!owner.inputView.isEnabled()) {
            owner.clearButton.setVisibility(View.INVISIBLE);
        } else {
            if (editable.length() > 0 && owner.inputView.isFocused()) {
                owner.clearButton.setVisibility(View.VISIBLE);
            } else {
                owner.clearButton.setVisibility(View.INVISIBLE);
            }
        }

    }
}

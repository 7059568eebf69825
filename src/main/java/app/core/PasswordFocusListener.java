package app.core;

import android.text.TextUtils;
import android.view.View;

/**
 * Shows PasswordEditLayout's clear button while the field is focused and not empty.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    final PasswordEditLayout owner;

    PasswordFocusListener(PasswordEditLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(owner.passwordEdit.getText())) {
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}

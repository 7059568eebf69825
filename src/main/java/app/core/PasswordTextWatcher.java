package app.core;

import android.text.Editable;
import android.view.View;

/**
 * Watches a PasswordEditText. Inside a PasswordEditLayout it shows the clear button while the
 * field is focused and not empty. On the field itself, text emptied from outside the key handling
 * (setText("")) also clears the held password, so the secret never outlives what is shown.
 */
class PasswordTextWatcher extends BaseTextWatcher {
    final PasswordEditLayout layout;
    final PasswordEditText field;

    PasswordTextWatcher(PasswordEditLayout layout) {
        this.layout = layout;
        this.field = null;
    }

    PasswordTextWatcher(PasswordEditText field) {
        this.layout = null;
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (layout != null) {
            if (editable.length() > 0 && layout.passwordEdit.isFocused()) {
                layout.clearButton.setVisibility(View.VISIBLE);
            } else {
                layout.clearButton.setVisibility(View.INVISIBLE);
            }
        } else if (field.updatingText && editable.length() == 0 && field.getPlainText().length() > 0) {
            field.setSrcText("");
        }
    }
}

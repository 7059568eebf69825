/*
 * Keeps VerifyPhoneActivity's confirm button in step with the code field and forwards each edit to
 * the activity's listener.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneCodeTextWatcher implements TextWatcher {
    final VerifyPhoneActivity host;

    PhoneCodeTextWatcher(VerifyPhoneActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled only while the code has at least 6 characters, so clearing the field after a
        // submit disables it again.
        if (host.isCodeValid()) {
            host.mConfirmButton.setEnabled(true);
        } else {
            host.mConfirmButton.setEnabled(false);
        }
        if (null != host.listener) {
            host.listener.onInputChanged(host, host.codeEdit, s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

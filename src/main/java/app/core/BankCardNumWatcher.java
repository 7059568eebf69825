package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

/**
 * Looks up the bank of the typed card number once it is long enough to be a whole card number.
 */
public class BankCardNumWatcher implements TextWatcher {

    final SecurityBankCardDetailActivity activity;

    public BankCardNumWatcher(SecurityBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().replace(" ", "").length() >= 16) {
            SecurityBankCardDetailActivity.verifyCardNumber(activity);
        }
    }
}

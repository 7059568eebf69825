package app.core;

import android.text.Editable;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

/**
 * Looks up the bank of the typed card number once it is long enough to be a whole card number.
 */
public class BankCardNumWatcher extends BaseTextWatcher {
    final SecurityBankCardDetailActivity activity;

    public BankCardNumWatcher(SecurityBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().replace(" ", "").length() >= 16) {
            SecurityBankCardDetailActivity.verifyCardNumber(activity);
        }
    }
}

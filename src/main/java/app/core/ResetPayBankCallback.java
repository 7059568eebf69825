/*
 * Task callback for the pay password reset screen. It casts the result to BankCardLists and turns
 * on the activity's bank card flow flag when at least one card comes back.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class ResetPayBankCallback extends TaskUiCallback {
    final SecurityResetPayPasswordCheckPhoneActivity activity;

    public ResetPayBankCallback(SecurityResetPayPasswordCheckPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object data) {
        handleBankCards(baseActivity, (BankCardLists) data);
    }

    public void handleBankCards(BaseActivity baseActivity, BankCardLists bankCardLists) {
        // A null result, a null list or an empty list leaves the flag unchanged; this callback
        // only ever sets it to true.
        if (null != bankCardLists && null != bankCardLists.getBankCards() && bankCardLists.getBankCards().size() > 0) {
            SecurityResetPayPasswordCheckPhoneActivity.setBankCardFlow(this.activity, true);
        }
    }
}

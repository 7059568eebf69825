package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class ResetPayBankCallback extends TaskUiCallback {
    final SecurityResetPayPasswordCheckPhoneActivity activity;

    public ResetPayBankCallback(SecurityResetPayPasswordCheckPhoneActivity securityResetPayPasswordCheckPhoneActivity) {
        this.activity = securityResetPayPasswordCheckPhoneActivity;
    }

    @Override
    public void onResult(BaseActivity activity2, Object obj) {
        handleBankCards(activity2, (BankCardLists) obj);
    }

    /**
     * Turns on the bank-card flow only when at least one card exists. A null result, null list or
     * empty list leaves the flag as it was; this never sets it to false.
     */
    public void handleBankCards(BaseActivity activity2, BankCardLists bankCardLists) {
        if (null != bankCardLists && null != bankCardLists.getBankCards() && bankCardLists.getBankCards().size() > 0) {
            SecurityResetPayPasswordCheckPhoneActivity.setBankCardFlow(this.activity, true);
        }
    }
}

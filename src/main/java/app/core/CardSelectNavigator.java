/*
 * Bank card callback for the pay password reset flow. Choosing a card opens the new phone number
 * screen and finishes the current activity, so pressing back does not return to it. The chosen
 * card itself is not read.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class CardSelectNavigator implements BankCardHelper.Callback2 {
    final SecurityResetPayPasswordCheckPhoneActivity activity;

    public CardSelectNavigator(SecurityResetPayPasswordCheckPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankCardSelected(BankCard bankCard) {
        Intent intent = new Intent(this.activity, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    /**
     * Cancelling, or having no bank card, leaves the user on the current screen, because both
     * callbacks are empty.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onNoBankCard() {
    }
}

/*
 * Card helper callback for the phone-change screen. When a card is selected it opens the
 * new-phone-number screen and leaves the phone-change screen open beneath it. The no-card and
 * cancel outcomes do nothing.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;

class ModifyPhoneBankCardCallback implements BankCardHelper.Callback2 {
    final ModifyPhoneActivity activity;    ModifyPhoneBankCardCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoBankCard() {

    }

    @Override
    public void onBankCardSelected(BankCard bankCard) {
        Intent intent = new Intent(activity, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
    
}

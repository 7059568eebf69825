/*
 * Handles the result of a bank card pick on the card list screen. Picking a card opens the next
 * step, chosen by the screen's modify-phone flag: the set-new-phone-number screen or the
 * set-new-pay-password screen. The no-card and cancel outcomes do nothing.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity;

public class BankCardListCallback3 implements BankCardHelper.Callback2 {
    final SecurityBankCardListActivity activity;    public BankCardListCallback3(SecurityBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoBankCard() {
    }

    @Override
    public void onBankCardSelected(BankCard card) {
        // The picked card is not passed on, and the intent carries no extras.
        Intent intent = new Intent();
        if(SecurityBankCardListActivity.isModifyPhone(activity)){
            intent.setClass(activity, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        }else{
            intent.setClass(activity, SecurityResetPayPasswordSetNewPasswordActivity.class);
        }
        activity.startActivity(intent);
        // The list screen finishes once the next step is started, so going back skips it.
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}

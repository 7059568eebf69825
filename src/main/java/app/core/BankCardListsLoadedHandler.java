/*
 * Success callback for the bank card fetch started by the phone-change screen. It casts the result
 * to a card list and sets the screen's hasBankCards flag when at least one card exists.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;

class BankCardListsLoadedHandler extends TaskUiCallback {
    final ModifyPhoneActivity activity;    BankCardListsLoadedHandler(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object data) {
        onBankCardsLoaded(baseActivity, (BankCardLists) data);
    }
    public void onBankCardsLoaded(BaseActivity activity, BankCardLists data) {
        // 成功获取银行卡列表
        if(null != data && null != data.getBankCards()  && data.getBankCards().size() > 0){
            this.activity.hasBankCards = true;
        }
    }
}

/*
 * Relays a card tapped in the popup's list to the popup's listener as action 0, then closes the
 * popup.
 */
package app.core;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardSelectListener2 implements BankCardAdapter.OnBankCardSelectedListener {

    final BankCardListPopup popup;

    BankCardSelectListener2(BankCardListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onBankCardSelected(BankCard card) {
        this.popup.listener.onBankCardSelected(card, 0);
        this.popup.dismissPopup();
    }
}

/*
 * Applies a fetched card list to LoanConfirmActivity2: it replaces the activity's cards, rebuilds
 * the picker labels as bank name plus last four digits, then opens the bank card picker.
 */
package app.core;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardListCallback extends TaskUiCallback {
    final LoanConfirmActivity2 activity;

    BankCardListCallback(LoanConfirmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object response) {
        onBankCardsLoaded(activity, (CardListResponse) response);
    }

    public void onBankCardsLoaded(BaseActivity activity, CardListResponse response) {
        this.activity.bankCards = response.getBankCards();
        this.activity.bankCardLabels.clear();
        for (BankCard card : response.getBankCards()) {
            // Cards lacking a bank name or last four digits get no label but stay in bankCards, so
            // label positions may not match card positions.
            if (null != card && null != card.getBankOrg() && null != card.getBankOrg().getBankName() && null != card.getCardNoLast4()) {
                this.activity.bankCardLabels.add(card.getBankOrg().getBankName() + " (" + card.getCardNoLast4() + ")");
            }
        }

        this.activity.showBankCardPicker();
    }
}

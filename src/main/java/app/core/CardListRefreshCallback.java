package app.core;

import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class CardListRefreshCallback extends TaskUiCallback {
    CardListRefreshCallback(OverflowPaymentActivity activity, TextView cardTextview) {
        owner=activity;
        cardText=cardTextview;
    }
    final OverflowPaymentActivity owner;
    final TextView cardText;

    @Override
    public void onResult(BaseActivity activity, Object result) {
        refreshCardList(activity, (CardListResponse) result);
    }

    /**
     * Rebuilds the cards and their names, then shows the picker. CardSelectListener indexes bankCards by the
     * picked name position, so both lists must match.
     */
    public void refreshCardList(BaseActivity activity, CardListResponse result) {
        owner.bankCardNames.clear();
        owner.bankCards.clear();
        for (BankCard bankCard : result.getBankCards()) {
            owner.bankCards.add(bankCard);
            owner.bankCardNames.add(bankCard.getBankOrg().getBankName() + " 尾号" + bankCard.getCardNoLast4());
        }

        owner.showBankCardPopup(cardText);
    }
}

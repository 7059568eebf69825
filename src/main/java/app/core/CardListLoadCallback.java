package app.core;

import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

import java.util.Iterator;

class CardListLoadCallback extends TaskUiCallback {
    CardListLoadCallback(OverflowPaymentActivity overflowPaymentActivity, TextView bankNameText) {
        owner = overflowPaymentActivity;
        cardText = bankNameText;
    }

    final OverflowPaymentActivity owner;

    final TextView cardText;

    @Override
    public void onResult(BaseActivity activity, Object result) {
        applyCardList(activity, (CardListResponse) result);
    }

    /**
     * Stores the card list on the owner, picks the default card (else the first) and fills the names the picker
     * shows.
     */
    public void applyCardList(BaseActivity activity, CardListResponse result) {
        owner.bankCards = result.getBankCards();

        Iterator<BankCard> itr = result.getBankCards().iterator();
        int defaultIndex = 0;
        // An empty list sets bankCard to null and leaves the label as it was.
        if (itr.hasNext()) {
            BankCard defaultCard = result.getBankCards().get(defaultIndex);
            cardText.setText(defaultCard.getBankOrg().getBankName() + " 尾号" + defaultCard.getCardNoLast4());
            // bankCard starts as the first card; the default-flag loop below may replace it and the label.
            owner.bankCard = owner.bankCards.get(defaultIndex);
        } else {
            owner.bankCard = null;
        }

        // Cleared before refilling so that the names stay index-aligned with bankCards.
        owner.bankCardNames.clear();
        for (BankCard bankCard : result.getBankCards()) {
            owner.bankCardNames.add(bankCard.getBankOrg().getBankName() + " 尾号" + bankCard.getCardNoLast4());

            if (bankCard.isDefaultFlag()) {
                // 包含默认卡时显示默认卡
                cardText.setText(bankCard.getBankOrg().getBankName() + " 尾号" + bankCard.getCardNoLast4());
                owner.bankCard = bankCard;
            }
        }

        // bankCard may have changed, so the confirm button state is rechecked.
        owner.updateConfirmEnabled();
    }


}

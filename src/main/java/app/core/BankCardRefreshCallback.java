/*
 * Applies a refreshed card list to LoanConfirmActivity2. The first card becomes the selected card
 * and fills the image, bank name and last-digits views. Labels are rebuilt for the picker, and the
 * card flagged as default is written into the TextView passed to the constructor. refreshBankCards
 * creates it when the screen starts and after certain activity results.
 */
package app.core;

import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

import java.util.Iterator;

class BankCardRefreshCallback extends TaskUiCallback {
    final LoanConfirmActivity2 activity;
    final TextView bankCardText;

    BankCardRefreshCallback(LoanConfirmActivity2 activity, TextView bankCardText) {
        this.activity = activity;
        this.bankCardText = bankCardText;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object response) {
        onBankCardsRefreshed(activity, (CardListResponse) response);
    }

    public void onBankCardsRefreshed(BaseActivity activity, CardListResponse response) {
        this.activity.bankCards = response.getBankCards();
        Iterator<BankCard> iterator = response.getBankCards().iterator();
        // An empty list clears selectedBankCard, so the confirm button then asks for a card
        // instead of confirming.
        if (0 < response.getBankCards().size()) {
            BankCard card = response.getBankCards().get(0);
            if (null != card && null != card.getBankOrg() && null != card.getBankOrg().getBankImage()) {
                this.activity.bankCardImage.setImageURI(card.getBankOrg().getBankImage());
            }
            if (null != card && null != card.getBankOrg() && null != card.getBankOrg().getBankName()) {
                this.activity.bankCardOrgText.setText(card.getBankOrg().getBankName());
            }
            // A card of type "6" shows no last-digits text; otherwise the text is the last four
            // digits after a prefix.
            if(card!= null && "6".equals(card.getCardType())){
                this.activity.bankCardIdText.setText("");
            }else if (null != card && null != card.getCardNoLast4()) {
                this.activity.bankCardIdText.setText("尾号" + card.getCardNoLast4());
            }
            this.activity.selectedBankCard = this.activity.bankCards.get(0);
        } else {
            this.activity.selectedBankCard = null;
        }

        this.activity.bankCardLabels.clear();
        while (iterator.hasNext()) {
            BankCard card = iterator.next();
            if (null != card && null != card.getBankOrg() && null != card.getBankOrg().getBankName() && null != card.getCardNoLast4()) {
                // Only labelled cards can set the default text. If several carry the default flag,
                // the last one in the list wins. If none does, bankCardText keeps its earlier
                // text.
                this.activity.bankCardLabels.add(card.getBankOrg().getBankName() + " (" + card.getCardNoLast4() + ")");
                // 默认银行卡显示到 bankCardText
                if(card.isDefaultFlag()){

                    if(card!= null && "6".equals(card.getCardType())){
                        bankCardText.setText("");
                    }else if (null != card && null != card.getCardNoLast4()) {
                        bankCardText.setText(card.getBankOrg().getBankName() + " (" + card.getCardNoLast4() + ")");
                    }

                }

            }
        }
    }
}

/*
 * Handles a bank card row click: tells the row's listener which card and icon were hit, then flips
 * the card's selected flag.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.settings.BankCard;

class BankCardClickListener2 implements View.OnClickListener {
    final BankCardItemView itemView;
    final BankCard card;

    BankCardClickListener2(BankCardItemView bankCardItemView, BankCard card) {
        itemView = bankCardItemView;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the flip, so it still sees the card's old selected state.
        itemView.listener.onBankSelected(card, itemView.selectedIcon);
        card.setSelected(!card.isSelected());
    }
}

// Stand-in for the Sensetime bank card scanner screen (com.sensetime.bankcard.BankCardActivity):
// a CardActivity that detects bank card readings.
package com.sensetime.bankcard;

import com.sensetime.card.Card;
import com.sensetime.card.CardActivity;

public abstract class BankCardActivity extends CardActivity {

    @Override
    protected boolean accepts(Card card) {
        return card instanceof BankCard;
    }
}

// Stand-in for the Sensetime ID card scanner screen (com.sensetime.idcard.IDCardActivity): a
// CardActivity that detects ID card readings of the side named by the
// "com.sensetime.idcard.recognizeMode" extra (either side when the extra is absent).
package com.sensetime.idcard;

import com.sensetime.card.Card;
import com.sensetime.card.CardActivity;

public abstract class IDCardActivity extends CardActivity {

    @Override
    protected boolean accepts(Card card) {
        if (!(card instanceof IDCard)) {
            return false;
        }
        Object mode = getIntent().getSerializableExtra("com.sensetime.idcard.recognizeMode");
        return mode == null || ((IDCardRecognizer.Mode) mode).name().equals(((IDCard) card).getSide().name());
    }
}

// Stand-in for the Sensetime bank card reading (com.sensetime.bankcard.BankCard): the card number
// and, per digit, its x,y position in the image (2 ints per digit).
package com.sensetime.bankcard;

import com.sensetime.card.Card;

public class BankCard extends Card {
    private final String number;
    private final int[] digitsPos;

    public BankCard(String number, int[] digitsPos) {
        this.number = number;
        this.digitsPos = digitsPos;
    }

    public String getNumber() {
        return number;
    }

    public int[] getDigitsPos() {
        return digitsPos;
    }
}

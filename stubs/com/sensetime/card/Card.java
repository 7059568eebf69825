// Stand-in for the Sensetime card OCR SDK result base (com.sensetime.card.Card).
package com.sensetime.card;

public abstract class Card {
}

/*
 * Holds the bank card list parsed from a JSON response: the bankCards field maps to the
 * "bankCards" key and starts as an empty list.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

import java.util.ArrayList;

public class CardListResponse {

    @SerializedName("bankCards")
    ArrayList<BankCard> bankCards = new ArrayList<>();


    public ArrayList<BankCard> getBankCards() {
        return bankCards;
    }

}

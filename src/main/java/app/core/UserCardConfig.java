package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * The user's bank card switches held by the application. BankCardListActivity asks for account
 * activation before adding a card only when both values are "1".
 */
public class UserCardConfig {

    @SerializedName("cardSwitch")
    private String cardSwitch;

    @SerializedName("cardFlag")
    private String cardFlag;

    public String getCardSwitch() {
        return cardSwitch;
    }

    public String getCardFlag() {
        return cardFlag;
    }
}

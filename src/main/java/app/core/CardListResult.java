package app.core;

import com.google.gson.annotations.SerializedName;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;

import java.util.ArrayList;

/**
 * The banks a card can be added for.
 */
public class CardListResult {
    @SerializedName("bankOrgs")
    private ArrayList<BankOrg> bankOrgs;

    public ArrayList<BankOrg> getBankOrgs() {
        return bankOrgs;
    }
}

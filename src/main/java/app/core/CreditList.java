/*
 * Gson model that reads the "credits" JSON array into a list of CreditData.CreditItem, which is
 * stored and returned as given.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditList {

    @SerializedName("credits")
    private List<CreditData.CreditItem> credits;

    public List<CreditData.CreditItem> getCredits() {
        return credits;
    }

    public void setCredits(List<CreditData.CreditItem> credits) {
        this.credits = credits;
    }
}

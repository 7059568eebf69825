/*
 * Gson model of a credits reply; credits and applyUrl come from the named JSON fields and stay
 * null when absent.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreditsResponse {

    @SerializedName("credits")
    private ArrayList<CreditsInfo> credits;
    @SerializedName("applyUrl")
    private String applyUrl;

    public String getApplyUrl() {
        return applyUrl;
    }

    public ArrayList<CreditsInfo> getCredits() {
        return credits;
    }
}

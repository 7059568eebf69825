/*
 * Gson model for a credits record whose JSON keys match the field names; every field is held as a
 * String, and only availableCredits has a getter.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class CreditsInfo {
    @SerializedName("availableCredits")
    private String availableCredits;

    @SerializedName("totalCredits")
    private String totalCredits;

    @SerializedName("creditsName")
    private String creditsName;

    @SerializedName("creditsType")
    private String creditsType;

    @SerializedName("creditsStatus")
    private String creditsStatus;

    public String getAvailableCredits() {
        return availableCredits;
    }
}

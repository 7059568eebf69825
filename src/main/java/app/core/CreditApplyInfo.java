/*
 * Gson-mapped credit application details with getters only: maximum available credit, an apply
 * URL, two limit flags and an account number, all held as strings, so callers must parse any
 * numeric or flag value themselves.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class CreditApplyInfo {
    @SerializedName("maxAvailableCredit")
    private String maxAvailableCredit;

    @SerializedName("applyUrl")
    private String applyUrl;

    @SerializedName("hasCreditsLimit")
    private String hasCreditsLimit;

    @SerializedName("hasPreCreditsLimit")
    private String hasPreCreditsLimit;

    @SerializedName("accountNo")
    private String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getHasCreditsLimit() {
        return hasCreditsLimit;
    }

    public String getHasPreCreditsLimit() {
        return hasPreCreditsLimit;
    }

    public String getMaxAvailableCredit() {
        return maxAvailableCredit;
    }
}

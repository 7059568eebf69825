/*
 * Gson bean for the server's repayment plan figures, all held as strings.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Repayment plan from server.<br>
 */
public class RepaymentPlan {

    /**
     * Empty-string defaults keep the getters from returning null when the keys are missing from
     * the JSON.
     */
    @SerializedName("firstRepayDate")
    private String firstRepayDate = "";
    @SerializedName("firstRepayAmt")
    private String firstRepayAmt = "";
    @SerializedName("cashInstAmt")
    private String cashInstAmt = "";
    @SerializedName("totalRepayAmt")
    private String totalRepayAmt = "";

    public String getFirstRepayDate() {
        return firstRepayDate;
    }

    public String getFirstRepayAmt() {
        return firstRepayAmt;
    }

    public String getCashInstAmt() {
        return cashInstAmt;
    }

    public String getTotalRepayAmt() {
        return totalRepayAmt;
    }
}

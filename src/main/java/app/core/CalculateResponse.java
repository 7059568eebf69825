/*
 * Gson-mapped loan calculation response that holds the repayment plan and the flag read from the
 * JSON key isSenStatus.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Response for loan calculation.
 */
public class CalculateResponse {
    @SerializedName("calculateResult")
    private RepaymentPlan calculateResult;
    /**
     * Stays false when the key is missing.
     */
    @SerializedName("isSenStatus")
    private boolean senStatus;

    public boolean isSenStatus() {
        return senStatus;
    }

    public RepaymentPlan getCalculateResult() {
        return calculateResult;
    }
}

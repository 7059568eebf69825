package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a loan application: the password and SMS check results ("0" passed), a message for
 * the failure cases, and on success the repayment plan, the card and the apply result.
 */
public class LoanApplyResponse {
    @SerializedName("verifyPasswordResult")
    private String verifyPasswordResult;
    @SerializedName("verifySmsResult")
    private String verifySmsResult;
    @SerializedName("message")
    private String message;
    @SerializedName("calculateResult")
    private RepaymentPlan calculateResult;
    @SerializedName("bankInfo")
    private String bankInfo;
    @SerializedName("senStatus")
    private boolean senStatus;
    @SerializedName("applyResult")
    private String applyResult;

    public String getVerifyPasswordResult() {
        return verifyPasswordResult;
    }

    public String getVerifySmsResult() {
        return verifySmsResult;
    }

    public String getMessage() {
        return message;
    }

    public RepaymentPlan getCalculateResult() {
        return calculateResult;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public boolean isSenStatus() {
        return senStatus;
    }

    public String getApplyResult() {
        return applyResult;
    }
}

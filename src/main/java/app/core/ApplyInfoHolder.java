/*
 * Gson model whose single field is filled from the "applyInfo" JSON key and read back through
 * plain accessors.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ApplyInfoHolder {

    @SerializedName("applyInfo")
    private CreditData.ApplyInfo applyInfo;

    public CreditData.ApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(CreditData.ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }
}

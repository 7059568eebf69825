/*
 * Gson bean for verifyResult. The boxed Boolean is null when the key is absent.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class VerifyResponse {
    @SerializedName("verifyResult")
    private Boolean verifyResult;

    public Boolean getVerifyResult() {
        return verifyResult;
    }
}

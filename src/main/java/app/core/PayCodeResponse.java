/*
 * Gson model of a pay-code reply, mapping the payCode and token JSON fields to getters.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class PayCodeResponse{
    /* 返回的业务码(payCode) */
    @SerializedName("payCode")
    private String payCode;

    /*返回的令牌（token)*/
    @SerializedName("token")
    private String token;

    public String getPayCode() {
        return payCode;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Gson bean for the sign string returned by the sign request.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class SignResponse {
    @SerializedName("sign")
    private String sign;

    public String getSign() {
        return sign;
    }
}

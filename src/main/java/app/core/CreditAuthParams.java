package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * What the Zhima credit authorization is started with: the app id and the signed parameters.
 */
public class CreditAuthParams {
    @SerializedName("appId")
    private String appId;
    @SerializedName("params")
    private String params;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getParams() {
        return params;
    }

    public String getSign() {
        return sign;
    }
}

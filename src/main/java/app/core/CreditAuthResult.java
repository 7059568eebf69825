package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Server's reading of a Zhima authorization: "Y" when authorized.
 */
public class CreditAuthResult {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}

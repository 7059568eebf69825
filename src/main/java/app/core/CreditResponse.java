/*
 * Gson model wrapping the single CreditVo read from the JSON key creditVo.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class CreditResponse {

    @SerializedName("creditVo")
    private CreditVo creditVo;

    public CreditVo getCreditVo() {
        return creditVo;
    }
}

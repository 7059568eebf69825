package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to asking whether the user has set a trade password.
 */
public class PayPasswordStatus {
    @SerializedName("hasTradePassword")
    private boolean hasTradePassword;

    public boolean hasPayPassword() {
        return hasTradePassword;
    }
}

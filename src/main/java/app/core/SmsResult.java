package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to checking a phone number: registered, login password set, real name verified.
 */
public class SmsResult {
    @SerializedName("isRegistered")
    private boolean registered;
    @SerializedName("hasLoginPassword")
    private boolean hasLoginPassword;
    @SerializedName("isIdentified")
    private boolean identified;

    public boolean isRegistered() {
        return registered;
    }

    public boolean hasLoginPassword() {
        return hasLoginPassword;
    }

    public boolean isIdentified() {
        return identified;
    }
}

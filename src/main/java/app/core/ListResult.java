package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to checking an image code.
 */
public class ListResult {
    @SerializedName("isVerified")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}

package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to sending an SMS code: whether the server wants an image code typed first.
 */
public class DeviceResult {
    @SerializedName("needImageCode")
    private Boolean needImageCode;

    /**
     * Null when the server leaves the flag out.
     */
    public Boolean needImageCode() {
        return needImageCode;
    }
}

package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Number of the user's coupons not used yet.
 */
public class CouponCountInfo {
    @SerializedName("unusedCount")
    private int unusedCount;

    public int getUnusedCount() {
        return unusedCount;
    }
}

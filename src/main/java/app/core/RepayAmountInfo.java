package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Amount due within the next days: a merged amount when the bills are merged, else the pending
 * amount.
 */
public class RepayAmountInfo {
    @SerializedName("merged")
    private boolean merged;
    @SerializedName("mergedAmount")
    private String mergedAmount;
    @SerializedName("pendingAmount")
    private String pendingAmount;

    public boolean isMerged() {
        return merged;
    }

    public String getMergedAmount() {
        return mergedAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }
}

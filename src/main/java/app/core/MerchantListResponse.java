package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of merchants.
 */
public class MerchantListResponse {
    @SerializedName("merchants")
    private ArrayList<MerchantInfo> merchants;

    public ArrayList<MerchantInfo> getMerchants() {
        return merchants;
    }
}

package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson leaves a list null when its key is absent from the JSON.
 */
public class OrderListResponse {
    @SerializedName(value = "paidOrderList")
    private ArrayList<PayOrder> paidOrders;
    @SerializedName(value = "unpaidOrderList")
    private ArrayList<PayOrder> unpaidOrders;

    public ArrayList<PayOrder> getPaidOrderList() {
        return this.paidOrders;
    }

    public ArrayList<PayOrder> getUnpaidOrderList() {
        return this.unpaidOrders;
    }
}

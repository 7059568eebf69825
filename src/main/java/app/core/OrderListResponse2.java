/*
 * Gson-mapped response holding separate paid and unpaid order lists, read from the JSON keys
 * paidOrderList and unpaidOrderList. A missing key leaves its getter returning null.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListResponse2 {

    @SerializedName("paidOrderList")
    private ArrayList<OrderItem> mPaidOrders;
    @SerializedName("unpaidOrderList")
    private ArrayList<OrderItem> mUnPaidOrders;

    public ArrayList<OrderItem> getPaidOrderList() {
      return mPaidOrders;
    }

    public ArrayList<OrderItem> getUnpaidOrderList() {
      return mUnPaidOrders;
    }
}

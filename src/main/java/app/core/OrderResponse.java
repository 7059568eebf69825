/*
 * Gson model of an order reply, filled from the orderNo and token JSON fields; only the order
 * number has a getter.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
/* 返回的订单号（orderNo) */
@SerializedName("orderNo")
private String orderNo;

    /*返回的令牌（token)*/
@SerializedName("token")
private String token;

    public String getOrderNo() {
        return orderNo;
    }
}

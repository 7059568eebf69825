/*
 * Gson-mapped payment order holding merchant, product, amount, payment link and status fields,
 * each filled from the JSON key in its annotation and read only through getters. The amount and
 * the temporary-order flag arrive as strings and are returned unparsed.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class PayOrder {
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("receiveTotalAmount")
    private String receiveTotalAmount;
    @SerializedName("orderPayUrl")
    private String orderPayUrl;
    /**
     * The only numeric field: Gson leaves it 0 when the key is absent, and no getter here exposes
     * it.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("orderStatusDesc")
    private String orderStatusDesc;
    @SerializedName("proName")
    private String proName;//订单商品名称
    @SerializedName("productDesc")
    private String productDesc;
    @SerializedName("productImgUrl")
    private String productImgUrl;
    @SerializedName("confirmQrCode")
    private String confirmQrCode;
    /**
     * A string rather than a boolean, so whatever value the server sends is returned as text by
     * getIsTempOrder.
     */
    @SerializedName("isTempOrder")
    private String isTempOrder;

    public String getIsTempOrder() {
        return isTempOrder;
    }

    public String getConfirmQrCode() {
        return confirmQrCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPayUrl() {
        return orderPayUrl;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getReceiveTotalAmount() {
        return receiveTotalAmount;
    }

    public String getProName() {
        return proName;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }
}

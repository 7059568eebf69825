package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * One order of the contract-phone scene (queryOrderByStatusUrl): the product, the count, the
 * total and the page with the order detail.
 */
public class OrderItem {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("productName")
    private String productName;

    @SerializedName("productDesc")
    private String productDesc;

    @SerializedName("num")
    private int num;

    @SerializedName("totalPrice")
    private String totalPrice;

    @SerializedName("detailUrl")
    private String detailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}

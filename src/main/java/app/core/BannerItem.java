/*
 * Gson model of one banner entry; each field is named by its JSON key, and keys the JSON leaves
 * out keep the defaults set here.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @SerializedName("bannerItemId")
    private String bannerItemId = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";
    @SerializedName("targetUrl")
    private String targetUrl = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("sortedOrder")
    private int sortedOrder = 1;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSortedOrder() {
        return sortedOrder;
    }
}

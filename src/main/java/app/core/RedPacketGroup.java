/*
 * Gson model of a banner group, built from five JSON keys. Only the banner id and the item list
 * have getters, so the name, comment and sort order are stored but not exposed.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPacketGroup {

    @SerializedName("bannerId")
    private String bannerId;
    @SerializedName("bannerName")
    private String bannerName;
    @SerializedName("comment")
    private String comment;
    @SerializedName("items")
    private List<BannerItem> items;
    @SerializedName("sortedOrder")
    private int sortedOrder;

    public String getBannerId() {
        return bannerId;
    }

    public List<BannerItem> getItems() {
        return items;
    }
}

package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One banner group (a banner position) and its items.
 */
public class BannerSection {
    @SerializedName("bannerId")
    private String bannerId;
    @SerializedName("items")
    private List<BannerItem> items;

    public String getBannerId() {
        return bannerId;
    }

    public List<BannerItem> getItems() {
        return items;
    }
}

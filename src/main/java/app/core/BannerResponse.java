package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banner answer: the banner groups asked for, each with its items.
 */
public class BannerResponse {
    @SerializedName("banners")
    private List<BannerSection> banners;

    public List<BannerSection> getBanners() {
        return banners;
    }
}

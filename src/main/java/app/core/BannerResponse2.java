/*
 * Gson-mapped banner response: a list of banners, each holding a list of items that carry an image
 * URL and a target URL. Only the banner list, each banner's items and each item's image and target
 * URLs have getters; the other mapped fields are filled but not exposed.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Banner response
 */
public class BannerResponse2 {

    @SerializedName("banners")
    private ArrayList<Banner> banners;

    /**
     * Returns null when the JSON had no "banners" key, since the field has no default.
     */
    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public class Banner{

        @SerializedName("comment")
        private String comment;

        @SerializedName("bannerId")
        private String bannerId;

        @SerializedName("bannerName")
        private String bannerName;

        @SerializedName("sortedOrder")
        private String sortedOrder;

        @SerializedName("items")
        private ArrayList<BannerItem> items;

        /**
         * Likewise null when the banner had no "items" key.
         */
        public ArrayList<BannerItem> getItems() {
            return items;
        }

        public class BannerItem{

            @SerializedName("comment")
            private String comment;

            @SerializedName("bannerItemId")
            private String bannerItemId;

            @SerializedName("title")
            private String title;

            @SerializedName("sortedOrder")
            private String sortedOrder;

            @SerializedName("imgUrl")
            private String imgUrl;

            @SerializedName("targetUrl")
            private String targetUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTargetUrl() {
                return targetUrl;
            }
        }
    }
}

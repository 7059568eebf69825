/*
 * Holds ad-page data that Gson fills from the imgUrl and targetUrl keys.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * @description 广告页数据
 */
public class AdInfo {
    @SerializedName("imgUrl")
    private String imageUrl;
    @SerializedName("targetUrl")
    private String targetUrl;
}

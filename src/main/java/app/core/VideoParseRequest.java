package app.core;

/**
 * Result of parsing a product detail response (ShopDetailActivity.parseShopDetail): the shop id
 * it was asked for, its title and the parsed goods info.
 */
public class VideoParseRequest {

    private String shopId;
    private int quality;
    private String title;
    private AddressInfo videoInfo;

    public VideoParseRequest(String shopId) {
        this.shopId = shopId;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AddressInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(AddressInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}

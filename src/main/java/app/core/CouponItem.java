package app.core;

/**
 * A tag of the product detail (hot-sale tag or endorsement): its text and its picture.
 */
public class CouponItem {

    private String text;
    private String imageUrl;

    public CouponItem(String text, String imageUrl) {
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

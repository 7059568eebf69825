package app.core;

/**
 * One goods row of the legacy goods list. GoodsListActivity fills it from an activeProductList
 * entry: token = productId, detail = activeProductId, mobile = title, shopName = image URL,
 * districtName = introduction URL, avatarUrl = tips, bankCard = tag image URL, label = price tag
 * text, contactName = categoryId, districtCode = areaId, cityCode = buy introduction,
 * shortAddress = active price, nickname = old price.
 */
public class Goods {

    private String token;
    private String detail;
    private String mobile;
    private String shopName;
    private String districtName;
    private String avatarUrl;
    private String bankCard;
    private String label;
    private String contactName;
    private String districtCode;
    private String cityCode;
    private String shortAddress;
    private String nickname;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * True when the goods carry a price tag text, which then replaces the price comparison.
     */
    public boolean getEnabled() {
        return label != null && label.length() > 0;
    }

    /**
     * The price tag image URL is not shown by the legacy list, so it is dropped.
     */
    public void ignoreLegacy(String priceTagUrl) {
    }
}

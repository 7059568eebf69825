package app.core;

import java.util.ArrayList;

/**
 * Goods info of the product detail, filled by ShopDetailActivity.parseShopDetail. The comment on
 * each field names the detail response key it holds.
 */
public class AddressInfo {

    /** needRecipients: the most one order may take */
    private int sortOrder;
    /** needNum: 0 hides the quantity controls */
    private int count;
    /** cityId */
    private long expireTime;
    private String cityName;
    /** provinceId */
    private long createdAt;
    private String provinceName;
    /** stockNum */
    private long lastModified;
    /** shareUrl */
    private String idCard;
    /** isCanShare */
    private boolean verified;
    /** activeProductId */
    private String detail;
    /** categoryId of the active product */
    private String streetAddress;
    /** productId */
    private String token;
    /** introductUrl, or the chosen SKU's introInfo */
    private String districtName;
    /** imgTagUrl */
    private String bankCard;
    /** priceTagText */
    private String label;
    /** goodsName */
    private String mobile;
    /** productIntroduction */
    private String avatarUrl;
    /** categoryId */
    private String contactName;
    /** goodsPicUrl */
    private String shopName;
    /** goodsPrice */
    private String nickname;
    /** originalPrice */
    private Double balance;
    /** goodsUrl */
    private String remark;
    private long merchantId;
    /** merchantLogoUrl */
    private String description;
    /** merchantName */
    private String serviceTime;
    /** banner pictures */
    private ArrayList<AddressItem> addressList;
    private String defaultSku;
    /** hasSpecification */
    private boolean defaultFlag;
    /** spec groups */
    private ArrayList<NamedGroup> itemList;
    /** SKUs */
    private Address currentAddress;
    /** contract plans */
    private Address pickupAddress;
    /** subtitle */
    private String phoneNumber;
    /** hot-sale tags */
    private ArrayList<CouponItem> couponList;
    /** endorsements */
    private ArrayList<CouponItem> historyList;
    /** true when orientLimitAmt is missing or not positive */
    private boolean selected;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUpdatedAt() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getLocationInfo() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getShopId() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public ArrayList<AddressItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressItem> addressList) {
        this.addressList = addressList;
    }

    public String getDefaultSku() {
        return defaultSku;
    }

    public void setDefaultSku(String defaultSku) {
        this.defaultSku = defaultSku;
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public ArrayList<NamedGroup> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<NamedGroup> itemList) {
        this.itemList = itemList;
    }

    public Address getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(Address currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setPickupAddress(Address pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ArrayList<CouponItem> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponItem> couponList) {
        this.couponList = couponList;
    }

    public ArrayList<CouponItem> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<CouponItem> historyList) {
        this.historyList = historyList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMaxCount() {
        return String.valueOf(sortOrder);
    }

    /**
     * True when the goods carry a price tag text, which then replaces the price comparison.
     */
    public boolean getEnabled() {
        return label != null && label.length() > 0;
    }

    /**
     * True when there is a subtitle to promote.
     */
    public boolean getPhoneBound() {
        return phoneNumber != null && phoneNumber.length() > 0;
    }

    /**
     * The price tag picture is not shown on the detail page, so it is dropped.
     */
    public void ignoreLegacy(String priceTagUrl) {
    }
}

/*
 * Holds the logged-in user's profile as the constructor builds it, including masked mobile and ID
 * card strings derived there. Only the avatar can change afterwards, and changing it also writes a
 * URL to the active user's storage.
 */
package app.core;

/**
 * 用户登录后的用户基本信息
 */
public class UserInfo {

    /**
     * 头像URL地址
     */
    private String avatarUrl;

    /**
     * 是否vip
     */
    private boolean vip;

    /**
     * 用户名
     */
    private String nickname;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 身份证
     */
    private String idCard;
    /**
     * 地址
     */
    private String address;

    private String userId;

    private String maskedMobile;
    private String maskedIdCard;

    public UserInfo(boolean vip, String avatarUrl, String nickname, String mobile, String address, String idCard, String userId) {
        this.vip = vip;
        this.avatarUrl = avatarUrl;
        this.mobile = mobile;
        this.nickname = nickname;
        this.address = address;
        this.idCard = idCard;
        this.userId = userId;
        // The masked copies are computed once here with StringUtils.formatPhone and arguments 3
        // and 4. Because mobile and idCard have no setters, they stay in step with the raw values.
        maskedMobile = StringUtils.formatPhone(mobile, 3, 4);
        maskedIdCard = StringUtils.formatPhone(idCard, 3, 4);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The stored value is the avatar URL built from the given avatar id. It is written under
     * LockerManager's active user id.
     */
    public UserInfo setAvatarUrl(String avatarUrl) {
        // The field keeps the argument as given, while storage gets the built URL: for "42" the
        // field holds "42" and storage holds headImageGetUrl plus "?userId=42".
        this.avatarUrl = avatarUrl;
        // 持久化头像地址
        StorageFactory.getStorage(LockerManager.getInstance().activeUserId)
                .putString("user_avatar", ApiUrls.headImageGetUrl + "?userId=" + avatarUrl);
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }

    /** Real-name identified: the ID card number is set. */
    public boolean isRealNameAuthed() {
        return !StringUtils.isEmpty(idCard);
    }

    public boolean isVip() {
        return vip;
    }

    public String getUserId() {
        return userId;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public String getMaskedIdCard() {
        return maskedIdCard;
    }

}

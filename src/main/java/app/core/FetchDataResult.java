package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * The user a login, registration, open-id login or session query answers with. success is false
 * when the server knows no account for the login (an open id not yet bound to a phone number).
 * idCard is empty while the user has not been identified.
 */
public class FetchDataResult {
    @SerializedName("success")
    private boolean success;
    @SerializedName("userId")
    private String userId;
    @SerializedName("vip")
    private boolean vip;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("idCard")
    private String idCard;

    public boolean isSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getVip() {
        return vip;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }
}

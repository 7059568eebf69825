/*
 * Data holder for device, app, network and location details, filled through setters and turned
 * into JSON by Gson under the keys in each SerializedName annotation. It has no getters, so its
 * values are read out through its JSON form.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * Each key is pinned by its annotation, so renaming a field leaves the JSON key unchanged as
     * long as the annotation stays.
     */
    @SerializedName("os")
    private String os;
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("phoneModel")
    private String phoneModel;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("isEmulator")
    private boolean isEmulator;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("mac")
    private String mac;
    @SerializedName("imei")
    private String imei;
    @SerializedName("imsi")
    private String imsi;
    @SerializedName("appName")
    private String appName;
    @SerializedName("appType")
    private String appType;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("internetType")
    private String internetType;
    @SerializedName("ip")
    private String ip;
    /**
     * The provider builds this as height, then x, then width, so a screen 2400 tall and 1080 wide
     * gives 2400x1080.
     */
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("channel")
    private String channel;
    @SerializedName("merchant")
    private String merchant;
    @SerializedName("publish")
    private String publish;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setInternetType(String internetType) {
        this.internetType = internetType;
    }

    public void setEmulator(boolean emulator) {
        this.isEmulator = emulator;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }
}

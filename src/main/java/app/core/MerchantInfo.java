/*
 * Gson-mapped merchant record: each private field is filled from the JSON key named in its
 * annotation, and getters expose the values read-only. Keys missing from the JSON leave their
 * fields null. merchantDetail holds a nested object and merchantTags a list of strings.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MerchantInfo {
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("merchantLogo")
    private String merchantLogo;
    @SerializedName("merchantDetail")
    private MerchantInfo2 merchantDetail;
    @SerializedName("merchantId")
    private String merchantId;
    /**
     * The JSON key is spelled scenceCode while the field and getter use sceneCode; the annotation
     * must match the key for parsing to fill this field.
     */
    @SerializedName("scenceCode")
    private String sceneCode;
    @SerializedName("merchantRealName")
    private String merchantRealName;
    @SerializedName("merchantAddr")
    private String merchantAddr;
    @SerializedName("applyNum")
    private String applyNum;
    @SerializedName("merchantTags")
    private ArrayList<String> merchantTags;

    public String getMerchantRealName() {
        return merchantRealName;
    }

    /**
     * Returns the list itself, so changes made by a caller change this record.
     */
    public ArrayList<String> getMerchantTags() {
        return merchantTags;
    }

    public String getMerchantAddr() {
        return merchantAddr;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public MerchantInfo2 getMerchantDetail() {
        return merchantDetail;
    }
}

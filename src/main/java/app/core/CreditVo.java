package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * The usable credit of the user (queryUsableCreditUrl, inside CreditResponse). Gson leaves each
 * field null when its key is absent; a null creditLimit means no credit has been granted.
 */
public class CreditVo {

    @SerializedName("creditLimit")
    private String creditLimit;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("applyUrl")
    private String applyUrl;

    @SerializedName("contractUrl")
    private String contractUrl;

    @SerializedName("moreText")
    private String moreText;

    @SerializedName("moreUrl")
    private String moreUrl;

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getMoreUrl() {
        return moreUrl;
    }
}

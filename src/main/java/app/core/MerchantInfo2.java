/*
 * Gson-mapped model of merchant introduction data, with each field filled from the JSON key in its
 * annotation and exposed read-only. Both flags are kept as strings. isMultipleApply has no getter,
 * and getLogoUrl returns merIntroduceLogo.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class MerchantInfo2 {


    @SerializedName("homeTitle")
    private String homeTitle;
    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("merIntroduceLogo")
    private String merIntroduceLogo;
    @SerializedName("merchantDesc")
    private String merchantDesc;

    @SerializedName("isMultipleApply")
    private String isMultipleApply;
    @SerializedName("isFavourable")
    private String isFavourable;

    public String getHomeTitle() {
        return homeTitle;
    }

    public String getIsFavourable() {
        return isFavourable;
    }

    public String getLogoUrl() {
        return merIntroduceLogo;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

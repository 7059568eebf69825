/*
 * Deprecated Gson bean with three private serialized fields and no accessors, so its values can't
 * be read from outside the class.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

// 已经作废不用了
@Deprecated
public class CreditsInfo2 {
    @SerializedName("availableCredits")
    private BigDecimal availableCredits;
    @SerializedName("creditsName")
    private String creditsName;
    @SerializedName("creditsStatus")
    private String creditsStatus;
}

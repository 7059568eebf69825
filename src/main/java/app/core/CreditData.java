package app.core;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Credit summary of the logged-in user (creditsSummaryUrl): the credit lines and the state of the
 * credit application.
 */
public class CreditData {

    @SerializedName("credits")
    private List<CreditItem> creditList;

    @SerializedName("applyInfo")
    private ApplyInfo applyInfo;

    public List<CreditItem> getCreditList() {
        return creditList;
    }

    public ApplyInfo getApplyInfo() {
        return applyInfo;
    }

    /**
     * One credit line. The code tells C11 (total credit), C12 (cash) and C20 (special credits)
     * apart.
     */
    public static class CreditItem {

        @SerializedName("creditsCode")
        private String code;

        @SerializedName("creditsType")
        private String type;

        /** Y active, N not active, F frozen. */
        @SerializedName("creditsStatus")
        private String flag;

        @SerializedName("totalCredits")
        private BigDecimal primaryAmount;

        @SerializedName("availableCredits")
        private BigDecimal secondaryAmount;

        @SerializedName("creditsName")
        private String name;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getFlag() {
            return flag;
        }

        public BigDecimal getPrimaryAmount() {
            return primaryAmount;
        }

        public BigDecimal getSecondaryAmount() {
            return secondaryAmount;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * State of the credit application; status holds an ApplyState value.
     */
    public static class ApplyInfo {

        @SerializedName("applyStatus")
        private String status;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        @SerializedName("url")
        private String url;

        @SerializedName("buttonText")
        private String buttonText;

        @SerializedName("moreText")
        private String moreText;

        @SerializedName("hideButton")
        private boolean hideButton;

        @SerializedName("cycleValue")
        private String cycleValue;

        @SerializedName("applyType")
        private String applyType;

        @SerializedName("sceneType")
        private String sceneType;

        @SerializedName("sceneCode")
        private String sceneCode;

        @SerializedName("productCode")
        private String productCode;

        @SerializedName("maxAvailableCredit")
        private String maxAvailableCredit;

        @SerializedName("hasPreCreditsLimit")
        private String hasPreCreditsLimit;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUrl() {
            return url;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getMoreText() {
            return moreText;
        }

        public boolean isHideButton() {
            return hideButton;
        }

        public String getCycleValue() {
            return cycleValue;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getSceneType() {
            return sceneType;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getMaxAvailableCredit() {
            return maxAvailableCredit;
        }

        public String getHasPreCreditsLimit() {
            return hasPreCreditsLimit;
        }
    }
}

/*
 * Gson model for one sale offer, with each field mapped to its JSON key and setters that return
 * this so calls can be chained. Every value, prices and month counts included, is kept as a String
 * or a list of Strings. Gson leaves a field null when its key is missing, so any getter may return
 * null.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleInfo {
    @SerializedName("saleId")
    private String saleId;

    @SerializedName("saleTitle")
    private String saleTitle;

    @SerializedName("saleImgPath")
    private String saleImgPath;


    @SerializedName("saleSlogan")
    private String saleSlogan;


    /**
     * The JSON key is the singular saleLabel, but it holds a list of label strings.
     */
    @SerializedName("saleLabel")
    private List<String> saleLabels;


    @SerializedName("salePrice")
    private String salePrice;


    @SerializedName("saleMonthPay")
    private String saleMonthPay;

    @SerializedName("saleStatus")
    private String saleStatus;

    @SerializedName("saleMonths")
    private String saleMonths;

    @SerializedName("originalPrice")
    private String originalPrice;


    public String getSaleImgPath() {
        return saleImgPath;
    }

    /**
     * Each setter returns this, so a chain such as new SaleInfo().setSaleTitle(t).setSalePrice(p)
     * builds and returns the same object.
     */
    public SaleInfo setSaleImgPath(String saleImgPath) {
        this.saleImgPath = saleImgPath;
        return this;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public SaleInfo setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
        return this;
    }

    public String getSaleSlogan() {
        return saleSlogan;
    }

    public SaleInfo setSaleSlogan(String saleSlogan) {
        this.saleSlogan = saleSlogan;
        return this;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getSaleLabels() {
        return saleLabels;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public SaleInfo setSaleLabels(List<String> saleLabels) {
        this.saleLabels = saleLabels;
        return this;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public SaleInfo setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public String getSaleMonthPay() {
        return saleMonthPay;
    }

    public SaleInfo setSaleMonthPay(String saleMonthPay) {
        this.saleMonthPay = saleMonthPay;
        return this;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public SaleInfo setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
        return this;
    }

    public String getSaleMonths() {
        return saleMonths;
    }

    public SaleInfo setSaleMonths(String saleMonths) {
        this.saleMonths = saleMonths;
        return this;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public SaleInfo setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    /**
     * Returns saleId; no getter named getSaleId exists, so this is the only way to read that
     * field.
     */
    public String getShopId() {
        return saleId;
    }

    /**
     * Writes the same saleId field that getShopId reads.
     */
    public SaleInfo setSaleId(String saleId) {
        this.saleId = saleId;
        return this;
    }
}

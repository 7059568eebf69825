/*
 * Holds twenty-two request values: ten single strings, among them amounts and counts kept as text,
 * ten string lists and two more strings, all mapped to JSON keys by Gson's @SerializedName. No
 * setters exist, so values enter only through Gson or the Parcel constructor and leave through
 * getters, which return the stored lists themselves; a caller's change to a returned list shows up
 * in the next parcel. writeToParcel and the Parcel constructor share one fixed order, ten strings,
 * ten string lists, then two strings, and that order is the whole contract of the parcel form.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.CouponSelectQueryParameterInfoCreator;

public class CouponSelectQueryParameterInfo implements Parcelable {
    public static final Parcelable.Creator<CouponSelectQueryParameterInfo> CREATOR = new CouponSelectQueryParameterInfoCreator();

    @SerializedName("type")
    private String type;
    /**
     * Amounts such as tranAmt, orderAmt and installAmt are kept as strings, so this class does no
     * numeric parsing or rounding on them.
     */
    @SerializedName("tranAmt")
    private String tranAmt;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productCategoryId")
    private String productCategoryId;
    @SerializedName("orderAmt")
    private String orderAmt;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("oncePercent")
    private String oncePercent;
    @SerializedName("installAmt")
    private String installAmt;
    @SerializedName("monthCount")
    private String monthCount;
    /**
     * Each list field stays null when its key is missing from the JSON, because no initializer
     * gives it a default; callers of the getters have to allow for null.
     */
    @SerializedName("businessTypeList")
    private List<String> businessTypeList;
    @SerializedName("debtDateList")
    private List<String> debtDateList;
    @SerializedName("discountFlagList")
    private List<String> discountFlagList;
    @SerializedName("feeAmtList")
    private List<String> feeAmtList;
    @SerializedName("installCntList")
    private List<String> installCntList;
    @SerializedName("onTimeNumList")
    private List<String> onTimeNumList;
    @SerializedName("orderNoList")
    private List<String> orderNoList;
    @SerializedName("principalAmtList")
    private List<String> principalAmtList;
    @SerializedName("productCodeList")
    private List<String> productCodeList;
    @SerializedName("interestAmtList")
    private List<String> interestAmtList;
    @SerializedName("repayType")
    private String repayType;
    @SerializedName("awardNo")
    private String awardNo;

    /**
     * Every getter returns the field as stored, with no defaulting or conversion.
     */
    public String getType() {
        return type;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOncePercent() {
        return oncePercent;
    }

    public String getInstallAmt() {
        return installAmt;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public List<String> getBusinessTypeList() {
        return businessTypeList;
    }

    public List<String> getDebtDateList() {
        return debtDateList;
    }

    public List<String> getDiscountFlagList() {
        return discountFlagList;
    }

    public List<String> getFeeAmtList() {
        return feeAmtList;
    }

    public List<String> getInstallCntList() {
        return installCntList;
    }

    public List<String> getOnTimeNumList() {
        return onTimeNumList;
    }

    public List<String> getOrderNoList() {
        return orderNoList;
    }

    public List<String> getPrincipalAmtList() {
        return principalAmtList;
    }

    public List<String> getProductCodeList() {
        return productCodeList;
    }

    public List<String> getInterestAmtList() {
        return interestAmtList;
    }

    public String getRepayType() {
        return repayType;
    }

    public String getAwardNo() {
        return awardNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and lists use different Parcel calls, and the reader must use the matching
     * readString or createStringArrayList at each position; e.g. the eleventh entry is
     * businessTypeList, written as a list, so reading it with readString would misread every entry
     * after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.tranAmt);
        dest.writeString(this.merchantId);
        dest.writeString(this.productId);
        dest.writeString(this.productCategoryId);
        dest.writeString(this.orderAmt);
        dest.writeString(this.orderType);
        dest.writeString(this.oncePercent);
        dest.writeString(this.installAmt);
        dest.writeString(this.monthCount);
        dest.writeStringList(this.businessTypeList);
        dest.writeStringList(this.debtDateList);
        dest.writeStringList(this.discountFlagList);
        dest.writeStringList(this.feeAmtList);
        dest.writeStringList(this.installCntList);
        dest.writeStringList(this.onTimeNumList);
        dest.writeStringList(this.orderNoList);
        dest.writeStringList(this.principalAmtList);
        dest.writeStringList(this.productCodeList);
        dest.writeStringList(this.interestAmtList);
        dest.writeString(this.repayType);
        dest.writeString(this.awardNo);
    }

    public CouponSelectQueryParameterInfo() {
    }

    /**
     * A list written as null comes back as null from createStringArrayList, and an empty list
     * comes back as a new empty ArrayList, so the null-or-empty distinction left by Gson survives
     * a parcel round trip.
     */
    public CouponSelectQueryParameterInfo(Parcel in) {
        this.type = in.readString();
        this.tranAmt = in.readString();
        this.merchantId = in.readString();
        this.productId = in.readString();
        this.productCategoryId = in.readString();
        this.orderAmt = in.readString();
        this.orderType = in.readString();
        this.oncePercent = in.readString();
        this.installAmt = in.readString();
        this.monthCount = in.readString();
        this.businessTypeList = in.createStringArrayList();
        this.debtDateList = in.createStringArrayList();
        this.discountFlagList = in.createStringArrayList();
        this.feeAmtList = in.createStringArrayList();
        this.installCntList = in.createStringArrayList();
        this.onTimeNumList = in.createStringArrayList();
        this.orderNoList = in.createStringArrayList();
        this.principalAmtList = in.createStringArrayList();
        this.productCodeList = in.createStringArrayList();
        this.interestAmtList = in.createStringArrayList();
        this.repayType = in.readString();
        this.awardNo = in.readString();
    }
}

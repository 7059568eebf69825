/*
 * Models one coupon entry parsed from JSON through Gson's @SerializedName keys: mostly strings, a
 * double amount, long values for the pool id and the begin, expire and receive dates, two boolean
 * flags and a list of order strings. Apart from checkCoupon and simpleDesc, which have setters,
 * the state is set only by Gson or by the Parcel constructor. writeToParcel and the Parcel
 * constructor encode all twenty-seven fields in one shared order, so an instance can be flattened
 * and rebuilt field for field.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.CouponInfoCreator;

public class CouponInfo implements Parcelable {
    /**
     * The platform rebuilds parcelled instances through this static field named CREATOR, so it has
     * to stay public, static and non-null.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new CouponInfoCreator();

    @SerializedName("activityId")
    private String activityId;
    @SerializedName("awardAmt")
    private double awardAmt;
    @SerializedName("awardMemo")
    private String awardMemo;
    @SerializedName("awardName")
    private String awardName;
    @SerializedName("awardNo")
    private String awardNo;
    @SerializedName("awardPoolId")
    private long awardPoolId;
    @SerializedName("awardType")
    private String awardType;
    @SerializedName("awardUnit")
    private String awardUnit;
    @SerializedName("beginDate")
    private long beginDate;
    @SerializedName("expireDate")
    private long expireDate;
    @SerializedName("receiveDate")
    private long receiveDate;
    @SerializedName("status")
    private String status;
    /**
     * The JSON key is "isCheckCoupon" but the field drops the prefix; Gson matches on the
     * annotation value, so the field can be renamed as long as the annotation stays.
     */
    @SerializedName("isCheckCoupon")
    private boolean checkCoupon;
    @SerializedName("reduceType")
    private String reduceType;
    @SerializedName("aliasName2")
    private String aliasName2;
    @SerializedName("awardStatus")
    private String awardStatus;
    @SerializedName("activationCondition")
    private String activationCondition;
    @SerializedName("url")
    private String url;
    @SerializedName("linkType")
    private String linkType;
    /**
     * Goes into the parcel as a string list; a null list is written as a null marker and comes
     * back null rather than empty.
     */
    @SerializedName("couponOrderList")
    private List<String> couponOrderList;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("maxReductAmt")
    private String maxReductAmt;
    @SerializedName("reduceCnt")
    private String reduceCnt;
    @SerializedName("reduceSeq")
    private String reduceSeq;
    @SerializedName("reduceUnit")
    private String reduceUnit;
    @SerializedName("usable")
    private boolean usable;
    @SerializedName("simpleDesc")
    private String simpleDesc;

    public double getAwardAmt() {
        return awardAmt;
    }

    public String getAwardMemo() {
        return awardMemo;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardNo() {
        return awardNo;
    }

    public String getAwardType() {
        return awardType;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheckCoupon() {
        return checkCoupon;
    }

    /**
     * checkCoupon is the only flag in this class that can change after construction, and whatever
     * value it holds is what a later writeToParcel records.
     */
    public void setCheckCoupon(boolean checkCoupon) {
        this.checkCoupon = checkCoupon;
    }

    public String getAliasName2() {
        return aliasName2;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getReduceCnt() {
        return reduceCnt;
    }

    public String getReduceSeq() {
        return reduceSeq;
    }

    public String getReduceUnit() {
        return reduceUnit;
    }

    public boolean isUsable() {
        return usable;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    /**
     * simpleDesc can be replaced after parsing; the replacement, not the JSON value, is what
     * writeToParcel sends.
     */
    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including those with no getter, so adding, removing or reordering a
     * field means changing this method and the Parcel constructor together. Booleans become one
     * byte each, e.g. usable true writes 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeDouble(this.awardAmt);
        dest.writeString(this.awardMemo);
        dest.writeString(this.awardName);
        dest.writeString(this.awardNo);
        dest.writeLong(this.awardPoolId);
        dest.writeString(this.awardType);
        dest.writeString(this.awardUnit);
        dest.writeLong(this.beginDate);
        dest.writeLong(this.expireDate);
        dest.writeLong(this.receiveDate);
        dest.writeString(this.status);
        dest.writeByte(this.checkCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.reduceType);
        dest.writeString(this.aliasName2);
        dest.writeString(this.awardStatus);
        dest.writeString(this.activationCondition);
        dest.writeString(this.url);
        dest.writeString(this.linkType);
        dest.writeStringList(this.couponOrderList);
        dest.writeString(this.customerId);
        dest.writeString(this.maxReductAmt);
        dest.writeString(this.reduceCnt);
        dest.writeString(this.reduceSeq);
        dest.writeString(this.reduceUnit);
        dest.writeByte(this.usable ? (byte) 1 : (byte) 0);
        dest.writeString(this.simpleDesc);
    }

    public CouponInfo() {
    }

    /**
     * Mirrors writeToParcel step for step: each read must match the type written at the same
     * position, since reading a long where a string was written would misalign every later field.
     * createStringArrayList gives a new list for couponOrderList, or null when null was written.
     */
    public CouponInfo(Parcel in) {
        this.activityId = in.readString();
        this.awardAmt = in.readDouble();
        this.awardMemo = in.readString();
        this.awardName = in.readString();
        this.awardNo = in.readString();
        this.awardPoolId = in.readLong();
        this.awardType = in.readString();
        this.awardUnit = in.readString();
        this.beginDate = in.readLong();
        this.expireDate = in.readLong();
        this.receiveDate = in.readLong();
        this.status = in.readString();
        this.checkCoupon = in.readByte() != 0;
        this.reduceType = in.readString();
        this.aliasName2 = in.readString();
        this.awardStatus = in.readString();
        this.activationCondition = in.readString();
        this.url = in.readString();
        this.linkType = in.readString();
        this.couponOrderList = in.createStringArrayList();
        this.customerId = in.readString();
        this.maxReductAmt = in.readString();
        this.reduceCnt = in.readString();
        this.reduceSeq = in.readString();
        this.reduceUnit = in.readString();
        this.usable = in.readByte() != 0;
        this.simpleDesc = in.readString();
    }
}

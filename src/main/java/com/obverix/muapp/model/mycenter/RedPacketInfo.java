/*
 * Models one award entry parsed from JSON with Gson-mapped keys: strings, a double amount, long
 * values for award number, pool id and three dates, and one boolean. Nothing changes after
 * construction; getters cover eight of the seventeen fields, while writeToParcel and the Parcel
 * constructor carry all seventeen in one shared order.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.RedPacketInfoCreator;

public class RedPacketInfo implements Parcelable {
    public static final Parcelable.Creator<RedPacketInfo> CREATOR = new RedPacketInfoCreator();

    @SerializedName("activationCondition")
    private String activationCondition;
    @SerializedName("aliasName2")
    private String aliasName2;
    @SerializedName("awardStatus")
    private String awardStatus;
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("awardAmt")
    private double awardAmt;
    @SerializedName("awardMemo")
    private String awardMemo;
    @SerializedName("awardName")
    private String awardName;
    /**
     * Unlike CouponInfo, where awardNo is a string, here it is a long, so it goes through
     * writeLong and readLong and is 0 when the JSON lacks the key.
     */
    @SerializedName("awardNo")
    private long awardNo;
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
     * The JSON key "isCheckCoupon" maps to a field without the prefix; with no getter or setter
     * here, its only paths are Gson in and the parcel through.
     */
    @SerializedName("isCheckCoupon")
    private boolean checkCoupon;
    @SerializedName("reduceType")
    private String reduceType;

    public String getActivationCondition() {
        return activationCondition;
    }

    public String getAwardStatus() {
        return awardStatus;
    }

    public double getAwardAmt() {
        return awardAmt;
    }

    public String getAwardMemo() {
        return awardMemo;
    }

    public long getAwardNo() {
        return awardNo;
    }

    public String getAwardType() {
        return awardType;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout begins activationCondition, aliasName2, awardStatus, activityId, unlike
     * CouponInfo's, so the two classes' parcels cannot be read as each other even though many
     * fields share names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activationCondition);
        dest.writeString(this.aliasName2);
        dest.writeString(this.awardStatus);
        dest.writeString(this.activityId);
        dest.writeDouble(this.awardAmt);
        dest.writeString(this.awardMemo);
        dest.writeString(this.awardName);
        dest.writeLong(this.awardNo);
        dest.writeLong(this.awardPoolId);
        dest.writeString(this.awardType);
        dest.writeString(this.awardUnit);
        dest.writeLong(this.beginDate);
        dest.writeLong(this.expireDate);
        dest.writeLong(this.receiveDate);
        dest.writeString(this.status);
        dest.writeByte(this.checkCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.reduceType);
    }

    public RedPacketInfo() {
    }

    /**
     * Every read follows the write order exactly; the flag comes back from its byte, 0 giving
     * false and any other value true.
     */
    public RedPacketInfo(Parcel in) {
        this.activationCondition = in.readString();
        this.aliasName2 = in.readString();
        this.awardStatus = in.readString();
        this.activityId = in.readString();
        this.awardAmt = in.readDouble();
        this.awardMemo = in.readString();
        this.awardName = in.readString();
        this.awardNo = in.readLong();
        this.awardPoolId = in.readLong();
        this.awardType = in.readString();
        this.awardUnit = in.readString();
        this.beginDate = in.readLong();
        this.expireDate = in.readLong();
        this.receiveDate = in.readLong();
        this.status = in.readString();
        this.checkCoupon = in.readByte() != 0;
        this.reduceType = in.readString();
    }
}

/*
 * Holds three values read from JSON, an amount kept as a string, a bank card number string and a
 * long drawTime, and parcels them in that order: string, string, long.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.RedPacketWithdrawCreator;

public class RedPacketWithdraw implements Parcelable {
    public static final Parcelable.Creator<RedPacketWithdraw> CREATOR = new RedPacketWithdrawCreator();

    /**
     * The amount is a string here, while the award entry classes use double, so this class does no
     * arithmetic or formatting on it.
     */
    @SerializedName("awardAmt")
    private String awardAmt;
    @SerializedName("bankCardNo")
    private String bankCardNo;
    @SerializedName("drawTime")
    private long drawTime;

    public String getAwardAmt() {
        return awardAmt;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public long getDrawTime() {
        return drawTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.awardAmt);
        dest.writeString(this.bankCardNo);
        dest.writeLong(this.drawTime);
    }

    public RedPacketWithdraw() {
    }

    public RedPacketWithdraw(Parcel in) {
        this.awardAmt = in.readString();
        this.bankCardNo = in.readString();
        this.drawTime = in.readLong();
    }
}

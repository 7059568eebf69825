/*
 * Wraps the "cashBonusList" JSON array of RedPacketInfo items and parcels it as a typed list
 * rebuilt through RedPacketInfo.CREATOR.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.RedPacketInfosCreator;

public class RedPacketInfos implements Parcelable {
    public static final Parcelable.Creator<RedPacketInfos> CREATOR = new RedPacketInfosCreator();

    @SerializedName("cashBonusList")
    private List<RedPacketInfo> cashBonusList = new ArrayList<>();

    public List<RedPacketInfo> getCashBonusList() {
        return cashBonusList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cashBonusList);
    }

    public RedPacketInfos() {
    }

    /**
     * createTypedArrayList builds each element with RedPacketInfo.CREATOR; if null was written,
     * the result is null and replaces the empty default list the field initializer set.
     */
    public RedPacketInfos(Parcel in) {
        this.cashBonusList = in.createTypedArrayList(RedPacketInfo.CREATOR);
    }

}

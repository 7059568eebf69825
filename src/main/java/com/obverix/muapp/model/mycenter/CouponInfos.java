/*
 * Wraps the "couponList" array of CouponInfo items from JSON and parcels it as a typed list that
 * is rebuilt through CouponInfo.CREATOR.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.CouponInfosCreator;

public class CouponInfos implements Parcelable {
    public static final Parcelable.Creator<CouponInfos> CREATOR = new CouponInfosCreator();
    @SerializedName("couponList")
    private List<CouponInfo> couponList = new ArrayList<>();

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.couponList);
    }

    public CouponInfos() {
    }

    public CouponInfos(Parcel in) {
        this.couponList = in.createTypedArrayList(CouponInfo.CREATOR);
    }
}

/*
 * Parcelable creator that rebuilds CouponSelectQueryParameterInfo objects through their Parcel
 * constructor and makes typed arrays of a given size. The two overridden methods only delegate to
 * the public readParameterInfo and newParameterInfoArray helpers, which can also be called
 * directly.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo;

public final class CouponSelectQueryParameterInfoCreator
    implements
        Parcelable.Creator<CouponSelectQueryParameterInfo> {
    @Override
    public CouponSelectQueryParameterInfo
        createFromParcel(final Parcel source) {
        return readParameterInfo(source);
    }

    public CouponSelectQueryParameterInfo
        readParameterInfo(final Parcel source) {
        return new CouponSelectQueryParameterInfo(
            source);
    }

    @Override
    public CouponSelectQueryParameterInfo[]
        newArray(final int size) {
        return newParameterInfoArray(size);
    }

    public CouponSelectQueryParameterInfo[]
        newParameterInfoArray(final int size) {

        return new CouponSelectQueryParameterInfo[size];
    }
}

package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.CouponInfos;

/**
 * Parcelable creator for CouponInfos; the Parcel constructor reads the fields in the order they were written.
 */
public final class CouponInfosCreator implements Parcelable.Creator<CouponInfos> {
    @Override
    public CouponInfos createFromParcel(Parcel parcel) {
        return new CouponInfos(parcel);
    }

    @Override
    public CouponInfos[] newArray(int size) {
        return new CouponInfos[size];
    }
}

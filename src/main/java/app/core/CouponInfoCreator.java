/*
 * Parcelable.Creator for CouponInfo. The untyped interface methods delegate to typed ones, which
 * build an object from the Parcel through CouponInfo's constructor or allocate an array of the
 * requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.CouponInfo;

public final class CouponInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCouponInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCouponInfoArray(i);
    }

    public CouponInfo createCouponInfo(Parcel parcel) {
        return new CouponInfo(parcel);
    }

    public CouponInfo[] newCouponInfoArray(int i) {
        return new CouponInfo[i];
    }
}

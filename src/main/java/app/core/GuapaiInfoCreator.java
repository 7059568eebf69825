/*
 * Rebuilds GuapaiInfo objects from a Parcel for Android's Parcelable mechanism: the raw Creator
 * methods delegate to typed helpers that call GuapaiInfo's Parcel constructor or allocate a typed
 * array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;

// Creator class for GuapaiInfo
public final class GuapaiInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readGuapaiInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGuapaiInfoArray(size);
    }

    public GuapaiInfo readGuapaiInfo(Parcel source) {
        return new GuapaiInfo(source);
    }

    /**
     * Every element of the new array is null.
     */
    public GuapaiInfo[] newGuapaiInfoArray(int size) {
        return new GuapaiInfo[size];
    }
}

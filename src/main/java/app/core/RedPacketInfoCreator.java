package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.RedPacketInfo;

/**
 * Parcelable creator for RedPacketInfo; the Parcel constructor reads the fields in the order they were written.
 */
public final class RedPacketInfoCreator implements Parcelable.Creator<RedPacketInfo> {
    @Override
    public RedPacketInfo createFromParcel(Parcel parcel) {
        return new RedPacketInfo(parcel);
    }

    @Override
    public RedPacketInfo[] newArray(int size) {
        return new RedPacketInfo[size];
    }
}

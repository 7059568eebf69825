/*
 * Parcelable.Creator for RedPacketInfos. The untyped interface methods delegate to typed ones that
 * construct from the Parcel or allocate an array of the given size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.RedPacketInfos;

public final class RedPacketInfosCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRedPacketInfos(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newRedPacketInfosArray(i);
    }

    public RedPacketInfos createRedPacketInfos(Parcel parcel) {
        return new RedPacketInfos(parcel);
    }

    public RedPacketInfos[] newRedPacketInfosArray(int i) {
        return new RedPacketInfos[i];
    }
}

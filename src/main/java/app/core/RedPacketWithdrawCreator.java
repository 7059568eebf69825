package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.RedPacketWithdraw;

/**
 * Parcelable creator for RedPacketWithdraw; the Parcel constructor reads the fields in the order they were written.
 */
public final class RedPacketWithdrawCreator implements Parcelable.Creator<RedPacketWithdraw> {
    @Override
    public RedPacketWithdraw createFromParcel(Parcel parcel) {
        return new RedPacketWithdraw(parcel);
    }

    @Override
    public RedPacketWithdraw[] newArray(int size) {
        return new RedPacketWithdraw[size];
    }
}

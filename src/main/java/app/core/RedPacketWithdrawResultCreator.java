/*
 * Parcelable creator that rebuilds RedPacketWithdrawResult objects through their Parcel
 * constructor and makes typed arrays. The overridden methods only delegate to the public
 * readResult and newResultArray helpers.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.RedPacketWithdrawResult;

public final class RedPacketWithdrawResultCreator
    implements Parcelable.Creator<RedPacketWithdrawResult> {
    @Override
    public RedPacketWithdrawResult createFromParcel(
        final Parcel source) {
        return readResult(source);
    }

    public RedPacketWithdrawResult readResult(
        final Parcel source) {
        return new RedPacketWithdrawResult(source);
    }

    @Override
    public RedPacketWithdrawResult[] newArray(
        final int size) {
        return newResultArray(size);
    }

    public RedPacketWithdrawResult[] newResultArray(
        final int size) {
        return new RedPacketWithdrawResult[size];
    }
}

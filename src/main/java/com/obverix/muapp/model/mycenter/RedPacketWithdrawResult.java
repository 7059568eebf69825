/*
 * Wraps one RedPacketWithdraw under the JSON key "drawCashVo" and parcels it nested, so the inner
 * object's own writeToParcel and CREATOR handle its fields.
 */
package com.obverix.muapp.model.mycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.RedPacketWithdrawResultCreator;

public class RedPacketWithdrawResult implements Parcelable {
    public static final Parcelable.Creator<RedPacketWithdrawResult> CREATOR = new RedPacketWithdrawResultCreator();

    @SerializedName("drawCashVo")
    private RedPacketWithdraw drawCashVo;

    public RedPacketWithdraw getDrawCashVo() {
        return drawCashVo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.drawCashVo, flags);
    }

    public RedPacketWithdrawResult() {
    }

    /**
     * The class loader lets readParcelable find RedPacketWithdraw from the stored class name; a
     * null drawCashVo written earlier is read back as null.
     */
    public RedPacketWithdrawResult(Parcel in) {
        this.drawCashVo = in.readParcelable(RedPacketWithdraw.class.getClassLoader());
    }
}

package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.main.DialogMsgInfo;

/**
 * Parcelable creator for DialogMsgInfo; the Parcel constructor reads the fields in the order they were written.
 */
public final class DialogMsgInfoCreator implements Parcelable.Creator<DialogMsgInfo> {
    @Override
    public DialogMsgInfo createFromParcel(Parcel parcel) {
        return new DialogMsgInfo(parcel);
    }

    @Override
    public DialogMsgInfo[] newArray(int size) {
        return new DialogMsgInfo[size];
    }
}

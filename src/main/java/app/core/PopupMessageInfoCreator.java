/*
 * Parcelable.Creator for PopupMessageInfo. createFromParcel builds the object through
 * PopupMessageInfo's Parcel constructor, and newArray allocates a typed array of the requested
 * length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.main.PopupMessageInfo;

public final class PopupMessageInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPopupMessageInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newPopupMessageInfoArray(i);
    }

    public PopupMessageInfo createPopupMessageInfo(Parcel parcel) {
        return new PopupMessageInfo(parcel);
    }

    public PopupMessageInfo[] newPopupMessageInfoArray(int i) {
        return new PopupMessageInfo[i];
    }
}

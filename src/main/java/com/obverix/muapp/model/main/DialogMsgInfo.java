/*
 * Wraps one PopupMessageInfo, read by Gson from the JSON key "popupMessage", and passes it on as a
 * Parcelable by nesting the popup's own parcel form inside this one.
 */
package com.obverix.muapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.DialogMsgInfoCreator;

public class DialogMsgInfo implements Parcelable {
    public static final Parcelable.Creator<DialogMsgInfo> CREATOR = new DialogMsgInfoCreator();

    @SerializedName("popupMessage")
    private PopupMessageInfo popupMessage;

    public PopupMessageInfo getPopupMessage() {
        return popupMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.popupMessage, flags);
    }

    public DialogMsgInfo() {
    }

    /**
     * readParcelable needs PopupMessageInfo's class loader to resolve the class name that
     * writeParcelable stored; a null popup written earlier comes back as null.
     */
    public DialogMsgInfo(Parcel in) {
        this.popupMessage = in.readParcelable(PopupMessageInfo.class.getClassLoader());
    }
}

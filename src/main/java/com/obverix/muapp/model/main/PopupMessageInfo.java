/*
 * Holds a dialog's title, content and two button names with their URLs, plus one flag, all filled
 * from JSON by Gson through the @SerializedName keys and exposed only through getters. The same
 * seven fields travel as a Parcelable: writeToParcel and the Parcel constructor walk them in one
 * fixed order, six strings and then one flag byte.
 */
package com.obverix.muapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.PopupMessageInfoCreator;

public class PopupMessageInfo implements Parcelable {
    public static final Parcelable.Creator<PopupMessageInfo> CREATOR = new PopupMessageInfoCreator();

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("leftButtonName")
    private String leftButtonName;
    @SerializedName("leftButtonUrl")
    private String leftButtonUrl;
    @SerializedName("rightButtonName")
    private String rightButtonName;
    @SerializedName("rightButtonUrl")
    private String rightButtonUrl;
    /**
     * The JSON key keeps its "is" prefix through the annotation while the field drops it; Gson
     * matches on the annotation value, not on the field name.
     */
    @SerializedName("isGesturePwd")
    private boolean gesturePwd;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLeftButtonName() {
        return leftButtonName;
    }

    public String getLeftButtonUrl() {
        return leftButtonUrl;
    }

    public String getRightButtonName() {
        return rightButtonName;
    }

    public String getRightButtonUrl() {
        return rightButtonUrl;
    }

    public boolean isGesturePwd() {
        return gesturePwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.leftButtonName);
        dest.writeString(this.leftButtonUrl);
        dest.writeString(this.rightButtonName);
        dest.writeString(this.rightButtonUrl);
        // The flag goes out as one byte, 1 for true and 0 for false; the constructor reads it back
        // with != 0, so a written 1 becomes true again.
        dest.writeByte(this.gesturePwd ? (byte) 1 : (byte) 0);
    }

    public PopupMessageInfo() {
    }

    /**
     * Reads must follow the exact order of writeToParcel because a Parcel carries no field names;
     * swapping two readString calls would silently swap title and content.
     */
    public PopupMessageInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.leftButtonName = in.readString();
        this.leftButtonUrl = in.readString();
        this.rightButtonName = in.readString();
        this.rightButtonUrl = in.readString();
        this.gesturePwd = in.readByte() != 0;
    }
}

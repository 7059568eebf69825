/*
 * Parcelable.Creator for GuapaiInfo.GuapaiContent. Both interface methods delegate to public
 * helpers: one calls the content's Parcel constructor, and the other allocates an array of the
 * given size with null slots.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;

/**
 * GuapaiContent 的 Parcelable Creator
 */
public final class GuapaiContentCreator implements Parcelable.Creator<GuapaiInfo.GuapaiContent> {
    @Override
    public GuapaiInfo.GuapaiContent createFromParcel(Parcel in) {
        return createContent(in);
    }

    @Override
    public GuapaiInfo.GuapaiContent[] newArray(int size) {
        return newContentArray(size);
    }

    public GuapaiInfo.GuapaiContent createContent(Parcel in) {
        return new GuapaiInfo.GuapaiContent(in);
    }

    public GuapaiInfo.GuapaiContent[] newContentArray(int size) {
        return new GuapaiInfo.GuapaiContent[size];
    }
}

/*
 * Parcelable creator that rebuilds TextInputLayout.SavedState objects from a Parcel and allocates
 * typed arrays for them; the untyped interface methods forward to the typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public TextInputLayout.SavedState createSavedState(Parcel source) {
        return new TextInputLayout.SavedState(source);
    }

    /**
     * Slots start as null; the Parcel fills them when it reads a typed array.
     */
    public TextInputLayout.SavedState[] newSavedStateArray(int size) {
        return new TextInputLayout.SavedState[size];
    }
}

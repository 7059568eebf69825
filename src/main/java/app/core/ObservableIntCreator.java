/*
 * Parcelable creator that rebuilds an ObservableInt from one int read off the parcel, and
 * allocates ObservableInt arrays for unparcelling.
 */
package app.core;

import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;

public final class ObservableIntCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // The untyped overrides pass through to the typed methods, so callers that hold this
        // concrete type need no cast.
        return this.createObservableInt(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newObservableIntArray(size);
    }

    public ObservableInt createObservableInt(Parcel in) {
        return new ObservableInt(in.readInt());
    }

    public ObservableInt[] newObservableIntArray(int size) {
        return new ObservableInt[size];
    }
}

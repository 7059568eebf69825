/*
 * Supplies the creator callbacks that rebuild CoordinatorLayout.SavedState from a Parcel: the
 * interface methods return plain Object types and delegate to typed helpers, which either
 * construct the state with the given class loader or allocate an empty array of the requested
 * size.
 */
package app.core;

import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class CoordinatorSavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return createSavedState(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int i) {
        return newSavedStateArray(i);
    }

    public CoordinatorLayout.SavedState createSavedState(Parcel pParcel, ClassLoader pLoader) {
        return new CoordinatorLayout.SavedState(pParcel, pLoader);
    }

    public CoordinatorLayout.SavedState[] newSavedStateArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}

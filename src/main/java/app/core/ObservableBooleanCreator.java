/*
 * Rebuilds an ObservableBoolean from a parcel by reading one int.
 */
package app.core;

import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;

public final class ObservableBooleanCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel in) {
    return createObservableBoolean(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newObservableBooleanArray(size);
  }

  public ObservableBoolean createObservableBoolean(Parcel in) {
    // Only 1 reads as true; 0, 2 or any other value reads as false.
    return new ObservableBoolean(in.readInt() == 1);
  }

  /**
   * Entries of the new array start out null.
   */
  public ObservableBoolean[] newObservableBooleanArray(int size) {
    return new ObservableBoolean[size];
  }
}

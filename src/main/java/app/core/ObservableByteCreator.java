/*
 * Parcelable creator that restores an ObservableByte from a single byte read from the parcel, and
 * allocates null-filled arrays.
 */
package app.core;

import android.databinding.ObservableByte;
import android.os.Parcel;
import android.os.Parcelable;

public final class ObservableByteCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readObservableByte(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newObservableByteArray(size);
  }
  
  public ObservableByte readObservableByte(Parcel parcel)
  {
    return new ObservableByte(parcel.readByte());
  }
  
  public ObservableByte[] newObservableByteArray(int size)
  {
    return new ObservableByte[size];
  }
}

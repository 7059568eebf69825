/*
 * Parcelable creator that restores an ObservableChar from an int narrowed to char, so the writer
 * must have written the value as an int.
 */
package app.core;

import android.databinding.ObservableChar;
import android.os.Parcel;
import android.os.Parcelable;

public final class ObservableCharCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readObservableChar(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newObservableCharArray(size);
  }
  
  public ObservableChar readObservableChar(Parcel parcel)
  {
    return new ObservableChar((char)parcel.readInt());
  }
  
  public ObservableChar[] newObservableCharArray(int size)
  {
    return new ObservableChar[size];
  }
}

/*
 * Compat creator that rebuilds a ParcelableSparseArray from a parcel, passing the class loader on
 * so the parcelled values can be resolved. newArray returns a null-filled array of the requested
 * size.
 */
package app.core;

import android.os.Parcel;
import android.support.design.internal.ParcelableSparseArray;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class SparseArrayCreator
  implements ParcelableCompatCreatorCallbacks
{
  @Override
  public Object createFromParcel(Parcel parcel, ClassLoader loader)
  {
    return createSparseArray(parcel, loader);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createSparseArrayArray(size);
  }
  
  public ParcelableSparseArray createSparseArray(Parcel parcel, ClassLoader loader)
  {
    return new ParcelableSparseArray(parcel, loader);
  }
  
  public ParcelableSparseArray[] createSparseArrayArray(int size)
  {
    return new ParcelableSparseArray[size];
  }
}

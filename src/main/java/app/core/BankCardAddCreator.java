/*
 * Parcelable creator that rebuilds a BankCardAdd through its Parcel constructor and allocates
 * typed, null-filled BankCardAdd arrays for the framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.BankCardAdd;

public final class BankCardAddCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readBankCardAdd(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newBankCardAddArray(size);
  }
  
  public BankCardAdd readBankCardAdd(Parcel parcel)
  {
    return new BankCardAdd(parcel);
  }
  
  public BankCardAdd[] newBankCardAddArray(int size)
  {
    return new BankCardAdd[size];
  }
}

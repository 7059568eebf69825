/*
 * Parcelable creator that rebuilds a BankCardLists through its Parcel constructor and allocates
 * typed, null-filled BankCardLists arrays for the framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;

public final class BankCardListsCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readBankCardLists(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newBankCardListsArray(size);
  }
  
  public BankCardLists readBankCardLists(Parcel parcel)
  {
    return new BankCardLists(parcel);
  }
  
  public BankCardLists[] newBankCardListsArray(int size)
  {
    return new BankCardLists[size];
  }
}

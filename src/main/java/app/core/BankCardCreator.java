/*
 * Parcelable creator for BankCard: createFromParcel builds one through the BankCard(Parcel)
 * constructor, and newArray returns an array of the requested size with every slot null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.BankCard;

public final class BankCardCreator implements Parcelable.Creator {
    public BankCard createBankCard(Parcel source) {
        BankCard bankCard = new BankCard(source);
        return bankCard;
    }

    public BankCard[] createBankCardArray(int count) {
        BankCard[] bankCard = new BankCard[count];
        return bankCard;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createBankCard(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBankCardArray(size);
    }
}

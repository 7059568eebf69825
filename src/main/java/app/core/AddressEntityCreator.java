package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

/**
 * Parcelable creator for AddressList.AddressEntity; the Parcel constructor reads the fields in the
 * order they were written.
 */
public final class AddressEntityCreator implements Parcelable.Creator<AddressList.AddressEntity> {
    @Override
    public AddressList.AddressEntity createFromParcel(Parcel parcel) {
        return new AddressList.AddressEntity(parcel);
    }

    @Override
    public AddressList.AddressEntity[] newArray(int size) {
        return new AddressList.AddressEntity[size];
    }
}

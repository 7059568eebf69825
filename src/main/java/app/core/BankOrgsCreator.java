/*
 * Parcelable creator that rebuilds BankOrgs objects through the BankOrgs Parcel constructor and
 * allocates BankOrgs arrays of the requested size; the interface's untyped methods forward to the
 * typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.BankOrgs;

public final class BankOrgsCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return this.newBankOrgsArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createBankOrgs(parcel);
    }

    public BankOrgs createBankOrgs(Parcel parcel) {
        return new BankOrgs(parcel);
    }

    public BankOrgs[] newBankOrgsArray(int size) {
        return new BankOrgs[size];
    }
}

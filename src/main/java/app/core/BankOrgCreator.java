/*
 * Parcelable creator that rebuilds BankOrg objects through BankOrg's Parcel constructor and
 * allocates BankOrg arrays of the requested size; the untyped interface methods just delegate to
 * the typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.BankOrg;

public final class BankOrgCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createBankOrg(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBankOrgArray(size);
    }

    public BankOrg createBankOrg(Parcel parcel) {
        return new BankOrg(parcel);
    }

    public BankOrg[] newBankOrgArray(int size) {
        return new BankOrg[size];
    }
}

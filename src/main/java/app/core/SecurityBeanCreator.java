/*
 * Parcelable creator that rebuilds SecurityBean objects through the SecurityBean Parcel
 * constructor and allocates SecurityBean arrays of the requested size; the untyped interface
 * methods simply delegate to the typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.settings.SecurityBean;

public final class SecurityBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createSecurityBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSecurityBeanArray(size);
    }

    public SecurityBean createSecurityBean(Parcel parcel) {
        return new SecurityBean(parcel);
    }

    public SecurityBean[] newSecurityBeanArray(int size) {
        return new SecurityBean[size];
    }
}

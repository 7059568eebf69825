/*
 * Rebuilds BankOrg objects from a Parcel for Android's Parcelable mechanism. The untyped creator
 * methods forward to typed helpers.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;

public final class BankOrgCreator2 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createOrgFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newOrgArray(size);
    }

    /**
     * Reads nine strings in a fixed order: background colour, image, name, need-debit flag, server
     * date, daily deduction limit, deduction limit, auth type and bank code. The writing side must
     * use this same order, or the fields shift.
     */
    public BankOrg createOrgFromParcel(Parcel p) {
        BankOrg bankOrg = new BankOrg();
        BankOrg.setBackgroundColor(bankOrg, p.readString());
        BankOrg.setBankImage(bankOrg, p.readString());
        BankOrg.setBankName(bankOrg, p.readString());
        BankOrg.setNeedDebit(bankOrg, p.readString());
        BankOrg.setServerDate(bankOrg, p.readString());
        BankOrg.setDayDeductionLimit(bankOrg, p.readString());
        BankOrg.setDeductionLimit(bankOrg, p.readString());
        BankOrg.setBankAuthType(bankOrg, p.readString());
        BankOrg.setBankCode(bankOrg, p.readString());//银行编码
        return bankOrg;
    }

    public BankOrg[] newOrgArray(int size) {
        return new BankOrg[size];
    }
}

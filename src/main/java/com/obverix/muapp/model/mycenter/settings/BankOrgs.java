/*
 * Holds the JSON list of banks under the key banks, and passes it between Android components as a
 * single Parcelable.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.core.BankOrgsCreator;

/**
 * Describe:银行卡绑定机构的信息
 */
public class BankOrgs implements Parcelable {

    @SerializedName("banks")
    private ArrayList<BankOrg> banks;

    public ArrayList<BankOrg> getBanks() {
        return banks;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size, then each BankOrg through its own writeToParcel. The Parcel
        // constructor rebuilds the list with BankOrg.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.banks);
    }

    public BankOrgs() {
    }

    public BankOrgs(Parcel in) {
        this.banks = in.createTypedArrayList(BankOrg.CREATOR);
    }

    public static final Creator<BankOrgs> CREATOR = new BankOrgsCreator();

}

/*
 * Wraps the JSON list of bank cards so that it can be passed between Android components as a
 * single Parcelable.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.core.BankCardListsCreator;

/**
 * Describe:银行卡列表
 */
public class BankCardLists implements Parcelable {

    // 银行卡列表
    @SerializedName("bankCards")
    private ArrayList<BankCard> bankCards;

    public ArrayList<BankCard> getBankCards() {
        return bankCards;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the list size and then each BankCard through its own
        // writeToParcel. The constructor reverses this with createTypedArrayList and
        // BankCard.CREATOR, and a null list stays null after the round trip.
        dest.writeTypedList(this.bankCards);
    }

    public BankCardLists() {
    }

    public BankCardLists(Parcel in) {
        this.bankCards = in.createTypedArrayList(BankCard.CREATOR);
    }

    public static final Creator<BankCardLists> CREATOR = new BankCardListsCreator();
}

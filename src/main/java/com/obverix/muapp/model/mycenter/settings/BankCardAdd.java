/*
 * Carries the result of adding a bank card: a flag for whether an amount check is needed, and the
 * resulting BankCard. Gson reads both from JSON, and the class passes them between components as a
 * Parcelable.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.BankCardAddCreator;

/**
 * Describe:添加银行卡
 */
public class BankCardAdd implements Parcelable {

    // 是否需要验证金额
    @SerializedName("needVerifyAmt")
    private boolean needVerifyAmt;

    // 银行卡信息
    @SerializedName("bankCard")
    private BankCard bankCard;

    public boolean isNeedVerifyAmt() {
        return needVerifyAmt;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needVerifyAmt ? 1 : 0));
        dest.writeParcelable(bankCard, 0);
    }

    public BankCardAdd() {
    }

    /**
     * Reads the flag byte first and the card second, the same order writeToParcel uses, and a null
     * card written there comes back as null.
     */
    public BankCardAdd(Parcel in) {
        this.needVerifyAmt = in.readByte() != 0;
        this.bankCard = in.readParcelable(BankCard.class.getClassLoader());
    }

    public static final Creator<BankCardAdd> CREATOR = new BankCardAddCreator();
}

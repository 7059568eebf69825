/*
 * Holds the bank that a card belongs to: auth type, code, image, name, deduction limit and a debit
 * flag. Gson reads these fields, and they travel inside BankCard parcels. The image field is
 * filled only from the JSON key spelled bankIamge.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.BankOrgCreator;

/**
 * Describe:银行卡属于哪个银行
 */
public class BankOrg implements Parcelable {
    // 银行认证类型
    @SerializedName("bankAuthType") private int bankAuthType;

    // 银行代号
    @SerializedName("bankCode") private String bankCode;

    // 银行图标
    @SerializedName("bankIamge") private String bankImage;

    // 银行名称
    @SerializedName("bankName") private String bankName;

    // 扣款限制
    @SerializedName("deductionLimit") private double deductionLimit;

    /**
     * needDebit has no accessor, so its value is kept only through JSON parsing and the parcel
     * round trip.
     */
    @SerializedName("needDebit") private boolean needDebit;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six fields are written in this fixed order, and the Parcel constructor reads them back
        // in the same order. deductionLimit travels as a double and needDebit as a 0/1 byte.
        dest.writeInt(this.bankAuthType);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankImage);
        dest.writeString(this.bankName);
        dest.writeDouble(this.deductionLimit);
        dest.writeByte((byte) (needDebit ? 1 : 0));
    }

    public BankOrg() {
    }

    public BankOrg(Parcel in) {
        this.bankAuthType = in.readInt();
        this.bankCode = in.readString();
        this.bankImage = in.readString();
        this.bankName = in.readString();
        this.deductionLimit = in.readDouble();
        this.needDebit = in.readByte() != 0;
    }

    public static final Creator<BankOrg> CREATOR = new BankOrgCreator();

}

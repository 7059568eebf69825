/*
 * Gson-mapped bank details, including images, a background colour code and deduction limits, all
 * held as strings. Static helpers store one field on a given BankOrg and return the value, for use
 * when rebuilding from a Parcel. writeToParcel sends all nine fields in an order unlike their
 * declaration order.
 */
package com.obverix.muapp.model.mycenter.bankmanager.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.BankOrgCreator2;

/**
 * <p>银行信息
 */
public class BankOrg implements Parcelable {
    /**
     * Android reads this static field when unparcelling a BankOrg. BankCard nests a BankOrg
     * through writeValue, whose read side also depends on this field. Rebuilding is delegated to
     * BankOrgCreator2.
     */
    public static final Creator<BankOrg> CREATOR = new BankOrgCreator2();
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankImage")
    private String bankImage;
    @SerializedName("bankCode")
    private String bankCode;
    /**
     * Limits are kept as strings exactly as received, so any arithmetic on them needs parsing by
     * the caller.
     */
    @SerializedName("deductionLimit")
    private String deductionLimit;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("dayDeductionLimit")
    private String dayDeductionLimit;
    @SerializedName("serverDate")
    private String serverDate;
    @SerializedName("needDebit")
    private String needDebit;
    @SerializedName("bankAuthType")
    private String bankAuthType;

    // 静态赋值方法，供 CREATOR 反序列化时使用，返回所赋的值
    public static String setBankCode(BankOrg org, String bankCode) {
        org.bankCode = bankCode;
        return bankCode;
    }

    public static String setDayDeductionLimit(BankOrg org, String dayDeductionLimit) {
        org.dayDeductionLimit = dayDeductionLimit;
        return dayDeductionLimit;
    }

    /**
     * needDebit, bankAuthType and serverDate can be set here but have no getters in this class.
     * They are still carried through writeToParcel.
     */
    public static String setNeedDebit(BankOrg org, String needDebit) {
        org.needDebit = needDebit;
        return needDebit;
    }

    public static String setBankAuthType(BankOrg org, String bankAuthType) {
        org.bankAuthType = bankAuthType;
        return bankAuthType;
    }

    public static String setBankName(BankOrg org, String bankName) {
        org.bankName = bankName;
        return bankName;
    }

    public static String setBankImage(BankOrg org, String bankImage) {
        org.bankImage = bankImage;
        return bankImage;
    }

    public static String setBackgroundColor(BankOrg org, String backgroundColor) {
        org.backgroundColor = backgroundColor;
        return backgroundColor;
    }

    public static String setServerDate(BankOrg org, String serverDate) {
        org.serverDate = serverDate;
        return serverDate;
    }

    public static String setDeductionLimit(BankOrg org, String deductionLimit) {
        org.deductionLimit = deductionLimit;
        return deductionLimit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getDeductionLimit() {
        return deductionLimit;
    }

    public String getBankCode() {
        return bankCode;
    }

    //色值代码
    public String getBackgroundColor() {
        return backgroundColor;
    }

    //日扣款限额
    public String getDayDeductionLimit() {
        return dayDeductionLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order on the wire is backgroundColor, bankImage, bankName, needDebit, serverDate,
     * dayDeductionLimit, deductionLimit, bankAuthType, bankCode. The creator must read the strings
     * in exactly this order; reading them in declaration order would put the colour code into
     * bankName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundColor);
        dest.writeString(this.bankImage);
        dest.writeString(this.bankName);
        dest.writeString(this.needDebit);
        dest.writeString(this.serverDate);
        dest.writeString(this.dayDeductionLimit);
        dest.writeString(this.deductionLimit);
        dest.writeString(this.bankAuthType);
        dest.writeString(this.bankCode);

    }

}

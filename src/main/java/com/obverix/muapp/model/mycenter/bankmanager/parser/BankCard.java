/*
 * Gson-mapped bank card that nests its bank details in a BankOrg and can be passed between Android
 * components as a Parcelable. Fields are filled either by Gson from the named JSON keys or through
 * static helpers that take the card, store one value and return it; only defaultFlag also has an
 * ordinary instance setter. getCardNoLast4 derives the trailing four characters of the card
 * number. writeToParcel sends the scalar fields first and the nested BankOrg after them.
 */
package com.obverix.muapp.model.mycenter.bankmanager.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.BankCardCreator;

/**
 * <p>
 * 银行卡包装类
 */
public class BankCard implements Parcelable {
    /**
     * Android reads this static field when unparcelling; rebuilding is delegated to
     * BankCardCreator.
     */
    public static final Creator<BankCard> CREATOR = new BankCardCreator();

    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("validDay")
    private String validDay;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("name")
    private String name;
    @SerializedName("serverDate")
    private String serverDate;
    @SerializedName("cardMobile")
    private String cardMobile;
    @SerializedName("payMoneyDate")
    private String payMoneyDate;
    @SerializedName("cardLength")
    private String cardLength;
    @SerializedName("bankOrg")
    private BankOrg bankOrg;
    @SerializedName("defaultFlag")
    private boolean defaultFlag;
    @SerializedName("autoDeduct")
    private boolean autoDeduct;

    // 静态赋值方法，供 CREATOR 反序列化时使用，返回所赋的值
    public static String setPayMoneyDate(BankCard card, String payMoneyDate) {
        card.payMoneyDate = payMoneyDate;
        return payMoneyDate;
    }

    public static String setServerDate(BankCard card, String serverDate) {
        card.serverDate = serverDate;
        return serverDate;
    }

    public static String setName(BankCard card, String name) {
        card.name = name;
        return name;
    }

    public static String setCardMobile(BankCard card, String cardMobile) {
        card.cardMobile = cardMobile;
        return cardMobile;
    }

    public static String setCardType(BankCard card, String cardType) {
        card.cardType = cardType;
        return cardType;
    }

    public static BankOrg setBankOrg(BankCard card, BankOrg bankOrg) {
        card.bankOrg = bankOrg;
        return bankOrg;
    }

    public static String setCardId(BankCard card, String cardId) {
        card.cardId = cardId;
        return cardId;
    }

    public static boolean setAutoDeduct(BankCard card, boolean autoDeduct) {
        card.autoDeduct = autoDeduct;
        return autoDeduct;
    }

    public static String setCardNo(BankCard card, String cardNo) {
        card.cardNo = cardNo;
        return cardNo;
    }

    /**
     * This is the static form of the defaultFlag setter, which differs by signature from the
     * instance setDefaultFlag below.
     */
    public static boolean setDefaultFlag(BankCard card, boolean defaultFlag) {
        card.defaultFlag = defaultFlag;
        return defaultFlag;
    }

    public static String setValidDay(BankCard card, String validDay) {
        card.validDay = validDay;
        return validDay;
    }

    public static String setCardLength(BankCard card, String cardLength) {
        card.cardLength = cardLength;
        return cardLength;
    }

    /**
     * 卡号后四位
     * */
    public String getCardNoLast4() {
        // Only numbers longer than four characters are cut. For example, "6222021234567890" yields
        // "7890", while "1234", any shorter string or null comes back unchanged.
        if (this.cardNo != null && this.cardNo.length() > 4)
            return this.cardNo.substring(this.cardNo.length() - 4);
        else
            return this.cardNo;
    }


    public String getCardNo() {
        return cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public BankOrg getBankOrg() {
        return bankOrg;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getValidDay() {
        return validDay;
    }

    public String getName() {
        return name;
    }

    public String getPayMoneyDate() {
        return payMoneyDate;
    }

    public String getCardType() {
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out in declaration order, cardNo through cardLength, and the creator must
        // read them in the same sequence.
        dest.writeString(this.cardNo);
        dest.writeString(this.cardId);
        dest.writeString(this.validDay);
        dest.writeString(this.cardType);
        dest.writeString(this.name);
        dest.writeString(this.serverDate);
        dest.writeString(this.cardMobile);
        dest.writeString(this.payMoneyDate);
        dest.writeString(this.cardLength);
        // writeValue puts a type tag before the object and also encodes null. The reader therefore
        // has to use readValue to get the BankOrg back, rather than reading its fields inline.
        dest.writeValue(this.bankOrg);
        // The two booleans follow as single bytes, 1 or 0, after the nested bank object.
        dest.writeByte((byte) (defaultFlag ? 1 : 0));
        dest.writeByte((byte) (autoDeduct ? 1 : 0));
    }

}

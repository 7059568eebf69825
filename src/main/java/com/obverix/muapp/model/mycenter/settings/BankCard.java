/*
 * Holds one bank card as Gson decodes it from JSON through the @SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: they write and read the same thirteen fields in one fixed order, and the nested
 * BankOrg travels as its own Parcelable. Only card ID, mobile, number, bank org and the selected
 * flag have getters, and only card ID and selected can be changed.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.BankCardCreator;

/**
 * Describe:银行卡信息
 */
public class BankCard implements Parcelable {
    // 卡号
    @SerializedName("cardNo") private String cardNo;

    // 卡ID
    @SerializedName("cardId") private String cardId;

    // 预留手机号
    @SerializedName("cardMobile") private String cardMobile;

    // 银行机构的信息
    @SerializedName("bankOrg") private BankOrg bankOrg = new BankOrg();

    // 是否被选中
    @SerializedName("isSelected") private boolean selected;

    // 是否自动扣款
    @SerializedName("autoDeduct") private boolean autoDeduct;

    // 卡号长度
    @SerializedName("cardLength") private int cardLength;

    // 卡号类型
    @SerializedName("cardType") private String cardType;

    // 默认标识
    @SerializedName("defaultFlag") private boolean defaultFlag;

    // 卡对应的用户姓名
    @SerializedName("name") private String name;

    // 还款日
    @SerializedName("payMoneyDate") private String payMoneyDate;

    // 有效时间
    @SerializedName("validDay") private int validDay;

    // 用户身份证号
    @SerializedName("idNo") private String idNo;


    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardMobile() {
        return cardMobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public BankOrg getBankOrg() {
        return bankOrg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BankCard() {
    }

    /**
     * Rebuilds a card from a Parcel, which carries no field names, so each read must match the
     * type and position of the matching write in writeToParcel. A new field must be added at the
     * same spot on both sides, or every later field is read wrongly.
     */
    public BankCard(Parcel in) {
        autoDeduct = in.readByte() != 0;
        cardId = in.readString();
        cardLength = in.readInt();
        cardMobile = in.readString();
        cardNo = in.readString();
        cardType = in.readString();
        defaultFlag = in.readByte() != 0;
        name = in.readString();
        payMoneyDate = in.readString();
        validDay = in.readInt();
        // Replaces the BankOrg made by the field initializer with whatever writeToParcel stored,
        // so a null bankOrg written there comes back as null here.
        bankOrg = in.readParcelable(BankOrg.class.getClassLoader());
        selected = in.readByte() != 0;
        idNo = in.readString();
    }

    public static final Creator<BankCard> CREATOR = new BankCardCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 for true and 0 for false, and the constructor reads any
        // non-zero byte as true.
        dest.writeByte((byte) (autoDeduct ? 1 : 0));
        dest.writeString(cardId);
        dest.writeInt(cardLength);
        dest.writeString(cardMobile);
        dest.writeString(cardNo);
        dest.writeString(cardType);
        dest.writeByte((byte) (defaultFlag ? 1 : 0));
        dest.writeString(name);
        dest.writeString(payMoneyDate);
        dest.writeInt(validDay);
        dest.writeParcelable(bankOrg, 0);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(idNo);
    }
}

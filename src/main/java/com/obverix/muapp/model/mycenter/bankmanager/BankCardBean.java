/*
 * Parcelable bank card record whose fields are set only through static helpers. Each helper takes
 * the target bean, stores one value and returns that value, so a creator can assign a field and
 * use the value in one expression. writeToParcel sends the fields in its own order, which differs
 * from the declaration order, and any reader must follow that order.
 */
package com.obverix.muapp.model.mycenter.bankmanager;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.BankCardBeanCreator;

/**银行卡的实体*/
@Deprecated
public class BankCardBean implements Parcelable {
    /**
     * Android finds this static field when unparcelling; rebuilding a BankCardBean is delegated to
     * BankCardBeanCreator.
     */
    public static final Creator<BankCardBean> CREATOR = new BankCardBeanCreator();

    private String cardId; //卡ID
    private String cardNo; //卡号
    private String cardType;
    private String name;   //  用户名
    private String bankName;// 银行名
    private String validDay; // 有效日期
    private String cardLength; //卡长度
    private String bankImage; //银行Logo
    private boolean autoDeduct; // true 自动代偿 false 不代偿
    private boolean isDefault;

    // 静态赋值方法，供 CREATOR 反序列化时使用，返回所赋的值
    public static String setCardId(BankCardBean bean, String cardId) {
        bean.cardId = cardId;
        return cardId;
    }

    public static String setCardType(BankCardBean bean, String cardType) {
        bean.cardType = cardType;
        return cardType;
    }

    public static String setBankName(BankCardBean bean, String bankName) {
        bean.bankName = bankName;
        return bankName;
    }

    public static String setCardNo(BankCardBean bean, String cardNo) {
        bean.cardNo = cardNo;
        return cardNo;
    }

    public static String setBankImage(BankCardBean bean, String bankImage) {
        bean.bankImage = bankImage;
        return bankImage;
    }

    public static boolean setDefault(BankCardBean bean, boolean aDefault) {
        bean.isDefault = aDefault;
        return aDefault;
    }

    public static String setName(BankCardBean bean, String name) {
        bean.name = name;
        return name;
    }

    public static boolean setAutoDeduct(BankCardBean bean, boolean autoDeduct) {
        bean.autoDeduct = autoDeduct;
        return autoDeduct;
    }

    public static String setValidDay(BankCardBean bean, String validDay) {
        bean.validDay = validDay;
        return validDay;
    }

    public static String setCardLength(BankCardBean bean, String cardLength) {
        bean.cardLength = cardLength;
        return cardLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order on the wire is validDay, bankImage, cardType, cardNo, name, isDefault, bankName,
     * cardId, autoDeduct, cardLength. A reader that followed the declaration order instead would
     * put validDay into cardId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(validDay);
        dest.writeString(bankImage);
        dest.writeString(cardType);
        dest.writeString(cardNo);
        dest.writeString(name);
        // Both booleans are written as a full int, 1 or 0, rather than as a byte as in the other
        // models, so the matching reads must be readInt calls.
        dest.writeInt(isDefault ?1:0);
        dest.writeString(bankName);
        dest.writeString(cardId);
        dest.writeInt(autoDeduct ? 1:0);
        dest.writeString(cardLength);
    }
}

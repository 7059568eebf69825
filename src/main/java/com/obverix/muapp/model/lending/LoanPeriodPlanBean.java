/*
 * Holds one installment of a repayment schedule: its period number, amount, date and status, all
 * read by Gson from the JSON keys in the annotations. The fields are private. When the creator
 * rebuilds a bean from a parcel, it fills them through the static setters, and each setter returns
 * the value it stored.
 */
package com.obverix.muapp.model.lending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creator.LoanPeriodPlanCreator;

public class LoanPeriodPlanBean implements Parcelable {
    /**
     * 期数
     */
    @SerializedName("period")
    private int period;

    /**
     * 还款金额
     */
    @SerializedName("repayAmt")
    private String repayAmt;

    /**
     * 还款日期
     */
    @SerializedName("repayDate")
    private String repayDate;

    /**
     * 还款状态
     */
    @SerializedName("status")
    private String status;

    // Static setters used by the creator to fill the private fields.
    public static String setRepayAmt(LoanPeriodPlanBean bean, String repayAmt) {
        bean.repayAmt = repayAmt;
        return repayAmt;
    }

    public static String setStatus(LoanPeriodPlanBean bean, String status) {
        bean.status = status;
        return status;
    }

    public static int setPeriod(LoanPeriodPlanBean bean, int period) {
        bean.period = period;
        return period;
    }

    public static String setRepayDate(LoanPeriodPlanBean bean, String repayDate) {
        bean.repayDate = repayDate;
        return repayDate;
    }

    public String getStatus() {
        return status;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public String getRepayDate() {
        return repayDate;
    }

    /**
     * Android finds this object by the name CREATOR when it unparcels a bean, so the field has to
     * stay public, static, final and keep that name.
     */
    public static final Creator<LoanPeriodPlanBean> CREATOR = new LoanPeriodPlanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as period, amount, status, date, which is not the order they are
        // declared in. The reading side must read an int and three strings in this same sequence,
        // or the values land in the wrong fields.
        dest.writeInt(period);
        dest.writeString(repayAmt);
        dest.writeString(status);
        dest.writeString(repayDate);
    }
}

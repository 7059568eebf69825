/*
 * Holds a loan calculation as Gson reads it from JSON. Amounts, rates, fees and dates are kept as
 * strings, the installment schedule is a list of period beans, and the early-repayment fee terms
 * are a string map. The fields are public and most also have getters. writeToParcel flattens the
 * whole plan, including the nested list and map, so it can pass between Android components, and
 * the creator assigned to CREATOR rebuilds it.
 */
package com.obverix.muapp.model.lending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import creator.LoanPlanCreator;

public class LoanPlanBean implements Parcelable {
    /**
     * 实际到账金额
     */
    @SerializedName("cashInstAmt")
    public String cashInstAmt;

    /**
     * 最晚还款日期
     */
    @SerializedName("lateRepayDate")
    public String lateRepayDate;

    /**
     * 还款计划
     */
    @SerializedName("repayPlanList")
    public ArrayList<LoanPeriodPlanBean> repayPlanList = new ArrayList<>();
    /**
     * 服务费
     */
    @SerializedName("serviceFeeAmt")
    public String serviceFeeAmt;

    /**
     * 通道费
     */
    @SerializedName("channelFeeAmt")
    public String channelFeeAmt;

    /**
     * 利息
     */
    @SerializedName("totalInterestAmt")
    public String totalInterestAmt;

    /**
     * 综合费用
     */
    @SerializedName("totalInstFeeAmt")
    public String totalInstFeeAmt;

    /**
     * Holds the value under the JSON key oldTotalInstFeeAmt. No getter is declared for it, so
     * callers read the public field. It is parceled right after totalInstFeeAmt.
     */
    @SerializedName("oldTotalInstFeeAmt")
    public String oldTotalInstFeeAmt;

    /**
     * 首期还款金额
     */
    @SerializedName("firstRepayAmt")
    public String firstRepayAmt;

    /**
     * 总还款金额
     */
    @SerializedName("totalRepayAmt")
    public String totalRepayAmt;

    /**
     * 利率
     */
    @SerializedName("interestRate")
    public String interestRate;

    /**
     * 每期利率
     */
    @SerializedName("periodRate")
    public String periodRate;

    /**
     * 奖励金额
     */
    @SerializedName("awardAmt")
    public String awardAmt;

    /**
     * 提前还款费用条款
     */
    @SerializedName("prepayFeeTerm")
    public Map<String, String> prepayFeeTerm = new HashMap<>();

    /**
     * 还款类型
     */
    @SerializedName("repayType")
    public String repayType;

    /**
     * 借款时长
     */
    @SerializedName("loanPeriod")
    public String loanPeriod;

    /**
     * 逾期费率
     */
    @SerializedName("overdueFeeRate")
    public String overdueFeeRate;

    /**
     * 变更前首期还款款
     */
    @SerializedName("beforeFirstRepayAmt")
    public String beforeFirstRepayAmt;

    /**
     * 变更前费率
     */
    @SerializedName("beforeRate")
    public String beforeRate;

    /**
     * 当前日期
     */
    @SerializedName("currentDay")
    public String currentDay;

    public String getInterestRate() {
        return interestRate;
    }

    public String getCashInstAmt() {
        return cashInstAmt;
    }

    public String getPeriodRate() {
        return periodRate;
    }

    public String getServiceFeeAmt() {
        return serviceFeeAmt;
    }

    public String getChannelFeeAmt() {
        return channelFeeAmt;
    }

    public String getTotalInterestAmt() {
        return totalInterestAmt;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this plan.
     * The list starts out empty rather than null.
     */
    public ArrayList<LoanPeriodPlanBean> getRepayPlanList() {
        return repayPlanList;
    }

    public String getTotalInstFeeAmt() {
        return totalInstFeeAmt;
    }

    public String getOverdueFeeRate() {
        return overdueFeeRate;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    /**
     * Returns the stored map itself, so the caller shares it with this plan. The map starts out
     * empty.
     */
    public Map<String, String> getPrepayFeeTerm() {
        return prepayFeeTerm;
    }

    public String getAwardAmt() {
        return awardAmt;
    }

    public String getBeforeRate() {
        return beforeRate;
    }

    public String getBeforeFirstRepayAmt() {
        return beforeFirstRepayAmt;
    }

    /**
     * Android looks this up by the name CREATOR when unparceling, so the name and the public
     * static final modifiers must stay as they are.
     */
    public static final Creator<LoanPlanBean> CREATOR = new LoanPlanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that differs from their declaration order; for example,
        // lateRepayDate is second and the schedule is eighth. The creator must read the same types
        // in the same sequence, so adding a field means changing both sides together.
        dest.writeString(cashInstAmt);
        dest.writeString(lateRepayDate);
        dest.writeString(totalInstFeeAmt);
        dest.writeString(oldTotalInstFeeAmt);
        dest.writeString(awardAmt);
        dest.writeString(serviceFeeAmt);
        dest.writeString(channelFeeAmt);
        // Writes the count, or -1 for a null list, and then each period bean through its own
        // writeToParcel without class names, so the reader needs LoanPeriodPlanBean.CREATOR.
        dest.writeTypedList(repayPlanList);
        dest.writeString(interestRate);
        dest.writeString(periodRate);
        dest.writeString(totalInterestAmt);
        dest.writeString(totalRepayAmt);
        dest.writeString(firstRepayAmt);
        dest.writeString(repayType);
        dest.writeString(loanPeriod);
        dest.writeString(beforeFirstRepayAmt);
        dest.writeString(overdueFeeRate);
        dest.writeString(beforeRate);
        dest.writeString(currentDay);
        // Writes the entry count, or -1 for a null map, followed by each key and value with a type
        // tag.
        dest.writeMap(prepayFeeTerm);
    }
}

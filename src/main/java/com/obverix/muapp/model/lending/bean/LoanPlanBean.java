/*
 * Gson model of a whole loan calculation: amounts, rates and fees as strings, the per-period
 * repayment schedule, a string-to-string map of prepayment fee terms, and a loan number. When the
 * server leaves out the interest or repayment totals, they can be derived by summing the period
 * values with BigDecimal and rounding to two places. The bean is Parcelable and is written field
 * by field in a fixed order that LoanPlanBeanCreator reads back.
 */
package com.obverix.muapp.model.lending.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.LoanPlanBeanCreator;

public class LoanPlanBean implements Parcelable {
	@SerializedName("currentDay")
	public String currentDay;
	@SerializedName("liquidatedDamagesTag")
	String liquidatedDamagesTag;
	@SerializedName("repayPlanList")
	public ArrayList<LoanPeriodPlanBean> repayPlanList = new ArrayList<>();     //还款计划
	@SerializedName("prepayFeeTerm")
	public Map<String, String> prepayFeeTerm = new HashMap<>();

	@SerializedName("loanPeriod")
	public String loanPeriod;           //借款期数
	@SerializedName("interestRate")
	public String interestRate;         //利率
	@SerializedName("periodRate")
	public String periodRate;           //每期利率
	@SerializedName("totalInterestAmt")
	public String totalInterestAmt;     //总利息
	@SerializedName("totalInstFeeAmt")
	public String totalInstFeeAmt;      //总分期返费
	@SerializedName("firstRepayAmt")
	public String firstRepayAmt;        //借款后第一期应还款金额
	@SerializedName("repayType")
	public String repayType;            //	还款方式
	@SerializedName("lateRepayDate")
	public String lateRepayDate;        //逾期还款日
	@SerializedName("totalRepayAmt")
	public String totalRepayAmt;        //总还款金额
	@SerializedName("cashInstAmt")
	public String cashInstAmt;
	@SerializedName("serviceFeeAmt")
	public String serviceFeeAmt;        //服务费
	@SerializedName("channelFeeAmt")
	public String channelFeeAmt;        //渠道费用
	@SerializedName("awardAmt")
	public String awardAmt;


	@SerializedName("beforeRate")
	public String beforeRate;           //前利息

	@SerializedName("oldTotalInstFeeAmt")
	public String oldTotalInstFeeAmt;   //老分期返费

	@SerializedName("beforeFirstRepayAmt")
	public String beforeFirstRepayAmt;  //第一期还款额
	@SerializedName("overdueFeeRate")
	public String overdueFeeRate;


    /**
     * The explicit no-arg constructor lets Gson run the field initializers above.
     */
    public LoanPlanBean() {
    }

	public String getLiquidatedDamagesTag() {
		return liquidatedDamagesTag;
	}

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

	public String getTotalInterestAmt(){return  totalInterestAmt;}

	public String getTotalRepayAmt(){return totalRepayAmt;}

	public String getRepayType(){return repayType;}

	public void setRepayType(String repayType){this.repayType=repayType;}

	public String getLoanPeriod(){return loanPeriod;}

	public ArrayList<LoanPeriodPlanBean> getRepayPlanList() {
		return repayPlanList;
	}

    public static final Creator<LoanPlanBean> CREATOR = new LoanPlanBeanCreator();

	public String getTotalInstFeeAmt(){
		return totalInstFeeAmt;
	}

	public String getOverdueFeeRate() {
		return overdueFeeRate;
	}

	public Map<String, String> getPrepayFeeTerm(){return prepayFeeTerm;}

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
	 * Declared apart from the other fields, but Gson still reads it and writeToParcel writes it
	 * last.
	 */
	@SerializedName("loanNo")
	public String loanNo;               //借款编号

	public String getLoanNo() {
		return loanNo;
	}

	/**
	 * Fills the total interest from the periods' interest when the server sent none.
	 */
	public void calculateInterest() {
		// Runs only when the key was absent or null, so a total from the server is always kept.
		// Call it after the schedule has been filled.
		if (totalInterestAmt == null) {
			BigDecimal sum = BigDecimal.ZERO;
			for (LoanPeriodPlanBean plan : repayPlanList) {
				// Periods without interest are skipped, and a non-numeric string makes new
				// BigDecimal throw NumberFormatException.
				if (plan.getRepayInterestAmt() != null) {
					sum = sum.add(new BigDecimal(plan.getRepayInterestAmt()));
				}
			}
			// For example, "10.005" and "20.00" sum to 30.005, which rounds half up to "30.01"; an
			// empty schedule gives "0.00".
			totalInterestAmt = sum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
	}

	/**
	 * Fills the total repayment from the periods' amounts when the server sent none.
	 */
	public void calculateRepayment() {
		// Same pattern as calculateInterest but over repayAmt, and an existing total is left as it
		// is.
		if (totalRepayAmt == null) {
			BigDecimal sum = BigDecimal.ZERO;
			for (LoanPeriodPlanBean plan : repayPlanList) {
				if (plan.getRepayAmt() != null) {
					sum = sum.add(new BigDecimal(plan.getRepayAmt()));
				}
			}
			// For example, three periods of "333.333" sum to 999.999, which gives "1000.00".
			totalRepayAmt = sum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
	}

	@Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator must read back exactly this order: seven strings, the plan list, eleven strings,
     * the map, then the loan number.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(cashInstAmt);
		parcel.writeString(lateRepayDate);
		parcel.writeString(totalInstFeeAmt);
		parcel.writeString(oldTotalInstFeeAmt);
		parcel.writeString(awardAmt);
		parcel.writeString(serviceFeeAmt);
		parcel.writeString(channelFeeAmt);
		// writeTypedList writes each element through LoanPeriodPlanBean.writeToParcel.
		parcel.writeTypedList(repayPlanList);
		parcel.writeString(interestRate);
		parcel.writeString(periodRate);
		parcel.writeString(totalInterestAmt);
		parcel.writeString(totalRepayAmt);
		parcel.writeString(firstRepayAmt);
		parcel.writeString(repayType);
		parcel.writeString(loanPeriod);
		parcel.writeString(beforeFirstRepayAmt);
		parcel.writeString(overdueFeeRate);
		parcel.writeString(beforeRate);
		parcel.writeString(currentDay);
		// writeMap tags each key and value with its type, so the entries come back as strings
		// through readMap.
		parcel.writeMap(prepayFeeTerm);
		parcel.writeString(loanNo);
    }

}

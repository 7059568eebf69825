/*
 * Model of one period of a repayment schedule, filled by Gson from keys such as period, repayAmt
 * and repayInteAmt. It writes period, amount, status and date to a parcel.
 * LoanPeriodPlanBeanCreator restores them through the static setters, each of which stores a value
 * on the given bean and returns it.
 */
package com.obverix.muapp.model.lending.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.LoanPeriodPlanBeanCreator;

public class LoanPeriodPlanBean implements Parcelable {

	@SerializedName("period")
	private int period;					// 期数
	@SerializedName("repayAmt")
	private String repayAmt;			// 还款金额
	@SerializedName("status")
	private String status;
	@SerializedName("repayDate")
	private String repayDate;
	/**
	 * LoanPlanBean.calculateInterest parses this as a BigDecimal, so it must hold a plain decimal
	 * number or be null.
	 */
	@SerializedName("repayInteAmt")
	private String repayInterestAmt;	// 还款利息
	@SerializedName("repayOneTimeFee")
	private String repayOneTimeFee;		// 还款一次性费用
	@SerializedName("repayPrincipalAmt")
	private String repayPrincipalAmt;   // 还款本金

	public static final Parcelable.Creator<LoanPeriodPlanBean> CREATOR = new LoanPeriodPlanBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes an int and then three strings, and the creator must read them in this same order.
		dest.writeInt(period);
		dest.writeString(repayAmt);
		dest.writeString(status);
		dest.writeString(repayDate);
	}

	public static int setPeriod(LoanPeriodPlanBean bean, int value){
		bean.period=value;
		return value;
	}

	public static String setStatus(LoanPeriodPlanBean bean, String value){
		bean.status=value;
		return value;
	}

	public static String setRepayDate(LoanPeriodPlanBean bean, String value){
		bean.repayDate=value;
		return value;
	}

	public static String setRepayAmt(LoanPeriodPlanBean bean, String value){
		bean.repayAmt=value;
		return value;
	}

	public String getRepayInterestAmt() {
		return repayInterestAmt;
	}

	public String getRepayOneTimeFee() {
		return repayOneTimeFee;
	}

	public String getRepayPrincipalAmt() {
		return repayPrincipalAmt;
	}

	public String getStatus(){return status;}

	public String getRepayAmt(){return repayAmt;}

	public String getRepayDate(){return repayDate;}

}

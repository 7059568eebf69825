/*
 * Holds the fields of a loan application, all as strings, so they can pass between Android
 * components as a Parcelable. Callers fill it through setters. writeToParcel flattens the fields
 * into a fixed sequence, and LoanApplyParametersCreator must read them back in the same order to
 * rebuild an instance.
 */
package com.obverix.muapp.model.lending.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.LoanApplyParametersCreator;

public class LoanApplyParameters implements Parcelable {

	/**
	 * Every field is a string, including amounts, rates and terms, so any numeric parsing or
	 * formatting is left to the code that sets or reads them.
	 */
	private String awardAmt;
	private String loanAmount;
	private String totalInstFeeAmt;
	private String serviceFeeAmt;
	private String cardId;
	private String cashInstAmt;
	private String oldTotalInstFeeAmt;
	private String loanPeriod;
	private String beforeRate;
	private String password;
	private String bankCode;
	private String loanTerm;
	private String channelFeeAmt;
	private String mobileNo;
	private String repayType;


	/**
	 * Rebuilds instances from a parcel outside this class and depends on the write order below.
	 */
	public static final Parcelable.Creator<LoanApplyParameters> CREATOR = new LoanApplyParametersCreator();

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes fifteen strings in declaration order. Adding, removing or reordering one here
		// without the same change in the creator shifts every later value into the wrong field.
		dest.writeString(awardAmt);
		dest.writeString(loanAmount);
		dest.writeString(totalInstFeeAmt);
		dest.writeString(serviceFeeAmt);
		dest.writeString(cardId);
		dest.writeString(cashInstAmt);
		dest.writeString(oldTotalInstFeeAmt);
		dest.writeString(loanPeriod);
		dest.writeString(beforeRate);
		dest.writeString(password);
		dest.writeString(bankCode);
		dest.writeString(loanTerm);
		dest.writeString(channelFeeAmt);
		dest.writeString(mobileNo);
		dest.writeString(repayType);
	}

	public String getAwardAmt() {
		return awardAmt;
	}

	public void setAwardAmt(String awardAmt) {
		this.awardAmt = awardAmt;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getTotalInstFeeAmt() {
		return totalInstFeeAmt;
	}

	public void setTotalInstFeeAmt(String totalInstFeeAmt) {
		this.totalInstFeeAmt = totalInstFeeAmt;
	}

	public String getServiceFeeAmt() {
		return serviceFeeAmt;
	}

	public void setServiceFeeAmt(String serviceFeeAmt) {
		this.serviceFeeAmt = serviceFeeAmt;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCashInstAmt() {
		return cashInstAmt;
	}

	public void setCashInstAmt(String cashInstAmt) {
		this.cashInstAmt = cashInstAmt;
	}

	public void setOldTotalInstFeeAmt(String oldTotalInstFeeAmt) {
		this.oldTotalInstFeeAmt = oldTotalInstFeeAmt;
	}

	public String getLoanPeriod() {
		return loanPeriod;
	}

	public void setLoanPeriod(String loanPeriod) {
		this.loanPeriod = loanPeriod;
	}

	public String getBeforeRate() {
		return beforeRate;
	}

	public void setBeforeRate(String beforeRate) {
		this.beforeRate = beforeRate;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLoanTerm() {
		return loanTerm;
	}

	public void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public String getChannelFeeAmt() {
		return channelFeeAmt;
	}

	public void setChannelFeeAmt(String channelFeeAmt) {
		this.channelFeeAmt = channelFeeAmt;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getRepayType() {
		return repayType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}
}

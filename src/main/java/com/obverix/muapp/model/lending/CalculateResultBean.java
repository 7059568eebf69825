/*
 * Holds the loan plan that Gson reads from the JSON key calculateResult, and lets it travel
 * between Android components as a Parcelable. The creator assigned to CREATOR rebuilds the bean
 * through the static setter, because the field is private.
 */
package com.obverix.muapp.model.lending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creator.CalculateResultCreator;

public class CalculateResultBean implements Parcelable {
    @SerializedName("calculateResult")
    private LoanPlanBean loanPlan;

    /**
     * Used by the creator to fill the private field.
     */
    public static LoanPlanBean setLoanPlan(CalculateResultBean bean, LoanPlanBean loanPlan) {
        bean.loanPlan = loanPlan;
        return loanPlan;
    }

    public LoanPlanBean getLoanPlan() {
        return loanPlan;
    }

    public static final Creator<CalculateResultBean> CREATOR = new CalculateResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the nested plan is written, so reading a bean back means reading exactly one
        // parcelable of type LoanPlanBean.
        dest.writeParcelable(loanPlan, flags);
    }
}

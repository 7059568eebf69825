/*
 * Parcelable wrapper around one loan plan read from the calculateResult key. It writes the plan as
 * a nested parcelable, and CalculateResultBeanCreator rebuilds it, filling the field through the
 * static setter.
 */
package com.obverix.muapp.model.lending.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.CalculateResultBeanCreator;

public class CalculateResultBean implements Parcelable {

    @SerializedName("calculateResult")
    private LoanPlanBean loanPlan;

    public static final Parcelable.Creator<CalculateResultBean> CREATOR = new CalculateResultBeanCreator();

    // Lets the parcel creator fill in the plan.
    public static LoanPlanBean setLoanPlan(CalculateResultBean bean, LoanPlanBean loanPlan) {
        bean.loanPlan = loanPlan;
        return loanPlan;
    }

    public LoanPlanBean getLoanPlan() {
        return loanPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the plan, so the creator must read exactly one parcelable back.
        dest.writeParcelable(loanPlan, flags);
    }
}

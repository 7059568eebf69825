/*
 * Rebuilds a LoanPlanBean from a Parcel for Android's Parcelable machinery. createFromParcel
 * passes the work to readFromParcel, which reads every field in one fixed order. newArray passes
 * the work to newPlanArray to get a typed array. Because the creator is raw, both overrides return
 * Object types.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.lending.bean.LoanPeriodPlanBean;
import com.obverix.muapp.model.lending.bean.LoanPlanBean;

import java.util.HashMap;

public final class LoanPlanBeanCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    return readFromParcel(parcel);
  }

  /**
   * Each read takes the next value, so this order must match the order the bean was written in.
   * Swapping two lines would shift every field after them.
   */
  public LoanPlanBean readFromParcel(Parcel parc) {
    LoanPlanBean bean = new LoanPlanBean();
    bean.cashInstAmt = parc.readString();

    bean.lateRepayDate = parc.readString();

    bean.totalInstFeeAmt = parc.readString();
    bean.oldTotalInstFeeAmt = parc.readString();
    bean.awardAmt = parc.readString();
    bean.serviceFeeAmt = parc.readString();
    bean.channelFeeAmt = parc.readString();
    // Fills the existing repayPlanList in place and builds each element with
    // LoanPeriodPlanBean.CREATOR.
    parc.readTypedList(bean.repayPlanList, LoanPeriodPlanBean.CREATOR);
    bean.interestRate = parc.readString();
    bean.periodRate = parc.readString();
    bean.totalInterestAmt = parc.readString();
    bean.totalRepayAmt = parc.readString();
    bean.firstRepayAmt = parc.readString();
    bean.repayType = parc.readString();
    bean.loanPeriod = parc.readString();
    bean.beforeFirstRepayAmt = parc.readString();
    bean.overdueFeeRate = parc.readString();
    bean.beforeRate = parc.readString();
    bean.currentDay = parc.readString();
    bean.prepayFeeTerm = parc.readHashMap(HashMap.class.getClassLoader());
    bean.loanNo = parc.readString();
    return bean;
  }

  public LoanPlanBean[] newPlanArray(int size) {
    return new LoanPlanBean[size];
  }

  @Override
  public Object[] newArray(int i) {
    return newPlanArray(i);
  }
}

/*
 * Parcelable creator that rebuilds LoanPeriodPlanBean from one int and three strings, using the
 * bean's static setters.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.lending.bean.LoanPeriodPlanBean;

public final class LoanPeriodPlanBeanCreator implements Parcelable.Creator {
    @Override
    public LoanPeriodPlanBean createFromParcel(Parcel source) {
        return readPlanBean(source);
    }

    @Override
    public LoanPeriodPlanBean[] newArray(int size) {
        return newPlanBeanArray(size);
    }

    public LoanPeriodPlanBean readPlanBean(Parcel source) {

        LoanPeriodPlanBean data = new LoanPeriodPlanBean();

        // Reads must follow the write order exactly: the period as an int first, then the
        // repayment amount, status and repayment date as strings.
        LoanPeriodPlanBean.setPeriod(data, source.readInt());
        LoanPeriodPlanBean.setRepayAmt(data, source.readString());
        LoanPeriodPlanBean.setStatus(data, source.readString());
        LoanPeriodPlanBean.setRepayDate(data, source.readString());

        return data;
    }

    public LoanPeriodPlanBean[] newPlanBeanArray(int size) {
        return new LoanPeriodPlanBean[size];
    }
}

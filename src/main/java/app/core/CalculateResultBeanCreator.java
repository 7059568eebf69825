package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.lending.bean.CalculateResultBean;
import com.obverix.muapp.model.lending.bean.LoanPlanBean;

/**
 * Reads a CalculateResultBean back: only its plan is parceled, with its class name.
 */
public final class CalculateResultBeanCreator implements Parcelable.Creator<CalculateResultBean> {

    @Override
    public CalculateResultBean createFromParcel(Parcel source) {
        CalculateResultBean bean = new CalculateResultBean();
        LoanPlanBean plan = source.readParcelable(LoanPlanBean.class.getClassLoader());
        CalculateResultBean.setLoanPlan(bean, plan);
        return bean;
    }

    @Override
    public CalculateResultBean[] newArray(int size) {
        return new CalculateResultBean[size];
    }
}

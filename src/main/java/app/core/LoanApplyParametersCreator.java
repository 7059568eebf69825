/*
 * Parcelable creator that rebuilds LoanApplyParameters by reading fifteen strings in a fixed
 * order. It also allocates typed arrays for the framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverix.muapp.model.lending.bean.LoanApplyParameters;

public final class LoanApplyParametersCreator implements Parcelable.Creator {
    @Override
    public LoanApplyParameters createFromParcel(Parcel source) {
        return readParameters(source);
    }

    @Override
    public LoanApplyParameters[] newArray(int size) {
        return newParametersArray(size);
    }

    /**
     * Parcel values carry no names, so this read order must match the order in which
     * LoanApplyParameters writes its fields. Moving one read shifts every later value into the
     * wrong field, for example the password landing in bankCode.
     */
    public LoanApplyParameters readParameters(Parcel source) {
        LoanApplyParameters parameters = new LoanApplyParameters();

        parameters.setAwardAmt(source.readString());
        parameters.setLoanAmount(source.readString());
        parameters.setTotalInstFeeAmt(source.readString());
        parameters.setServiceFeeAmt(source.readString());
        parameters.setCardId(source.readString());
        parameters.setCashInstAmt(source.readString());
        parameters.setOldTotalInstFeeAmt(source.readString());
        parameters.setLoanPeriod(source.readString());
        parameters.setBeforeRate(source.readString());
        parameters.setPassword(source.readString());
        parameters.setBankCode(source.readString());
        parameters.setLoanTerm(source.readString());
        parameters.setChannelFeeAmt(source.readString());
        parameters.setMobileNo(source.readString());
        parameters.setRepayType(source.readString());

        return parameters;
    }

    public LoanApplyParameters[] newParametersArray(int size) {
        // Every slot starts as null, which is what Parcelable.Creator.newArray expects.
        return new LoanApplyParameters[size];
    }
}

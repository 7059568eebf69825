package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Explanations of the repayment types, shown in RepaymentTypeDescDialog.
 */
public class LoanRepaymentTypes {
    @SerializedName("repayInfo")
    private ArrayList<RepaymentTypeDesc> repayInfo;

    public ArrayList<RepaymentTypeDesc> getRepayInfo() {
        return repayInfo;
    }

    public static class RepaymentTypeDesc {
        @SerializedName("type")
        private String type;
        @SerializedName("desc")
        private String desc;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}

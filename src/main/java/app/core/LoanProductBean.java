/*
 * Gson bean for the loan product options used when applying. Each field is read from the JSON key
 * named in its annotation.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product data for apply.<br>
 */
public class LoanProductBean {

    @SerializedName("isZlEmployee")
    boolean isZlEmployee;
    @SerializedName("discountTips")
    String discountTips;
    @SerializedName("loanType")
    String loanType;
    /**
     * Mapped only from the JSON key spelled exactly as in the annotation.
     */
    @SerializedName("loanPuroseList")
    ArrayList<String> loanPurposeList = new ArrayList<String>();
    /**
     * The collections start empty. The getters return these same instances, so changes made by
     * callers modify this bean.
     */
    @SerializedName("termDayRateMap")
    HashMap<Integer, String> termDayRateMap = new HashMap<Integer, String>();
    @SerializedName("repaymentType")
    HashMap<String, String> repaymentType = new HashMap<String, String>();

    public String getDiscountTips() {
        return discountTips;
    }

    public HashMap<Integer, String> getTermDayRateMap() {
        return termDayRateMap;
    }

    public ArrayList<String> getLoanPurposeList() {
        return loanPurposeList;
    }

    public String getLoanType() {
        return loanType;
    }

    public boolean isZlEmployee() {
        return isZlEmployee;
    }

    public HashMap<String, String> getRepaymentType() {
        return repaymentType;
    }
}

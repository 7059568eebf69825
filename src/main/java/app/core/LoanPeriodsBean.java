/*
 * Gson bean for loanPeriodsList. The list starts empty rather than null when the key is absent.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Loan periods.
 */
public class LoanPeriodsBean {
    @SerializedName("loanPeriodsList")
    ArrayList<Integer> periods = new ArrayList<Integer>();
}

/*
 * Gson wrapper for the loanEntity JSON object. It has no accessor.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class LoanEntityBean {
    @SerializedName("loanEntity")
    private LoanEntity loanEntity;
}

package app.core;

/**
 * One row of the legacy repayment plan screen: amount, date and status of a period.
 */
public class RepayPlanItem {

    private String repayAmt;
    private String repayDate;
    private String status;

    public String getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(String repayAmt) {
        this.repayAmt = repayAmt;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Shows the repayment information from a LoanRepaymentTypes reply in a dialog on LoanActivity.
 * Both failure overrides are empty, so a failed request shows nothing to the user.
 */
package app.core;

class LoanRepayPlanCallback extends TaskUiCallback {
    final LoanActivity host;

    LoanRepayPlanCallback(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object response) {
        onRepayPlanLoaded(activity, (LoanRepaymentTypes) response);
    }

    public void onRepayPlanLoaded(BaseActivity activity, LoanRepaymentTypes repaymentTypes) {
        host.showInfoDialog(repaymentTypes.getRepayInfo());
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
    }
}

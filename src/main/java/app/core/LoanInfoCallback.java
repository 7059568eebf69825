/*
 * Loads loan product details into LoanActivity: purpose labels, the term-to-daily-rate map, and
 * the loan type, which goes into a static field. With a non-empty rate map it builds the period
 * lists, selects the last period, and refreshes the repayment method and coupons. Error replies
 * and thrown errors reset the period and hide the calculation area.
 */
package app.core;

class LoanInfoCallback extends TaskUiCallback {
    final LoanActivity host;

    LoanInfoCallback(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object response) {
        onLoanInfoLoaded(activity, (LoanProductBean) response);
    }

    public void onLoanInfoLoaded(BaseActivity activity, LoanProductBean product) {
        host.pendingLabels = product.getLoanPurposeList();
        host.periodRatioMap = product.getTermDayRateMap();
        LoanActivity.periodType = product.getLoanType();

        // A null or empty map stops here after the labels and type are already stored, leaving the
        // period untouched.
        if (null == host.periodRatioMap || host.periodRatioMap.isEmpty()) {
            return;
        }

        host.buildPeriodList();

        if (null != host.periodNumbers && !host.periodNumbers.isEmpty()) {
            KeyboardHelper.hideKeyboard(host, host.amountInput);
        }

        // Needs periodLabels to be non-empty after buildPeriodList. With labels 3, 6 and 12 it
        // picks 12 and shows "12个月".
        host.selectedPeriod = host.periodLabels.get(host.periodLabels.size() - 1);
        host.periodsText.setText(host.selectedPeriod + "个月");
        host.refreshRepayMethod();
        host.refreshCoupons(false, true);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        host.resetPeriod();
        host.hideCal();
        host.setCalVisibility(8);
        ToastHelper.showError(host, error.getContent());
    }

    /**
     * Does the same reset as an error reply but shows no message.
     */
    @Override
    public void onError(BaseActivity activity, Throwable error) {
        host.resetPeriod();
        host.hideCal();
        host.setCalVisibility(8);
    }
}

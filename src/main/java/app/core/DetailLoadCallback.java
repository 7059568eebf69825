/*
 * Applies a loan product's details to LoanActivity. It stores the purposes, term rate map and
 * repayment types on the owner, sets the static period type and employee flag, then builds the
 * repayment-method and period lists. Every outcome, success or failure, ends by creating a new
 * SecureKeyboardHelper on the amount field and refreshing the amount view. The paths differ in the
 * close listener passed, and failures also reset the period, hide the calculation and show an
 * error tip.
 */
package app.core;

import android.view.View;

class DetailLoadCallback extends TaskUiCallback<LoanProductBean> {
    final LoanActivity owner;

    DetailLoadCallback(LoanActivity owner) {
        this.owner = owner;
    }

    public void onSuccess(BaseActivity activity, LoanProductBean data) {
        onDetailLoaded(activity, data);
    }

    public void onDetailLoaded(BaseActivity activity, LoanProductBean data) {
        owner.pendingLabels = data.getLoanPurposeList();
        owner.periodRatioMap = data.getTermDayRateMap();
        owner.repayMethodMap = data.getRepaymentType();
        LoanActivity.periodType = data.getLoanType();
        LoanActivity.isEmployee = data.isZlEmployee();

        // With no repayment types the whole picker row is hidden instead of building an empty
        // list.
        if (null == owner.repayMethodMap || owner.repayMethodMap.isEmpty()) {
            owner.repayMethodLayout.setVisibility(View.GONE);
        } else {
            owner.buildRepayMethodList();
        }

        if (null != owner.periodRatioMap && !owner.periodRatioMap.isEmpty()) {
            owner.buildPeriodList();
        }

        // Checked after buildPeriodList has run, and uses the first entry of periodNumbers.
        if (null != owner.periodNumbers && owner.periodNumbers.size() > 0) {
            owner.showDailyRatio(owner.periodNumbers.get(0));
        }

        // The discount tip is shown in full-width brackets only when non-empty. Otherwise the
        // previous text remains.
        if (!StringUtils.isEmpty(data.getDiscountTips())) {
            owner.couponRatioText.setText("（" + data.getDiscountTips() + "）");
        }

        // The keyboard helper is created after the lists are built and before updateAmountView.
        owner.progressHelper = new SecureKeyboardHelper(owner, owner.getBaseContext(),
                owner.amountInput, new ClearInputFocusCallback(this));
        owner.updateAmountView();
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo errorResult) {
        owner.resetPeriod();
        owner.hideCal();
        owner.setCalVisibility(View.GONE);
        // Only server errors store a message for showErrorTip.
        owner.errorMessage = errorResult.getContent();
        owner.progressHelper = new SecureKeyboardHelper(owner, owner.getBaseContext(),
                owner.amountInput, new ClearInputFocusOnDoneCallback(this));
        owner.updateAmountView();
        owner.showErrorTip();
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        // Same reset as a server error, but errorMessage is left as it was.
        owner.resetPeriod();
        owner.hideCal();
        owner.setCalVisibility(View.GONE);

        owner.progressHelper = new SecureKeyboardHelper(owner, owner.getBaseContext(),
                owner.amountInput, new SearchFocusClearListener(this));
        owner.updateAmountView();
        owner.showErrorTip();
    }
}

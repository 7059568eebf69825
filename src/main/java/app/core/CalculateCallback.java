/*
 * Handles a loan repayment calculation result for LoanActivity. It stores the plan in
 * LoanActivity's static fields, then fills in the interest or fee total, the first repayment line
 * and the daily or monthly rate. A result is dropped when the amount field is invalid or no longer
 * equals the plan's cash amount, so a response for an earlier amount leaves the screen as it is.
 * On failure the calculation area is hidden, and a server error message is also shown as a toast.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obverix.muapp.model.lending.bean.CalculateResultBean;
import com.zl.fqbao.R;

import java.math.BigDecimal;

class CalculateCallback extends TaskUiCallback<CalculateResultBean> {
    final LoanActivity owner;

    CalculateCallback(LoanActivity owner) {
        this.owner = owner;
    }

    public void onSuccess(BaseActivity activity, CalculateResultBean data) {
        onCalculated(activity, data);
    }

    public void onCalculated(BaseActivity activity, CalculateResultBean data) {
        // Stored before any check, so the static plan holds the latest response even when the
        // screen is not updated.
        LoanActivity.loanPlan= data.getLoanPlan();
        if (!owner.isAmountFormatValid()) {
            return;
        }
        if (null == LoanActivity.loanPlan || null == LoanActivity.loanPlan.getCashInstAmt()) {
            return;
        }

        // Compared with compareTo, which ignores scale. An input of "500" matches a plan amount of
        // "500.00" because compareTo returns 0, whereas equals would not.
        BigDecimal amount = new BigDecimal(owner.amountInput.getText().toString());
        BigDecimal calculatedAmount = new BigDecimal(LoanActivity.loanPlan.getCashInstAmt());

        int diff = calculatedAmount.compareTo(amount);
        if (0 != diff) {
            return;
        }

        // The calculation area is only revealed while the owner still considers the form
        // calculable. The fields below are filled either way.
        if (owner.isCalculable()) {
            owner.calLayout.setVisibility(View.VISIBLE);
        }

        LoanActivity.loanNo = LoanActivity.loanPlan.getLoanNo();
        String loanInterest = LoanActivity.loanPlan.getTotalInterestAmt();
        String loanFee = LoanActivity.loanPlan.getTotalInstFeeAmt();

        // Interest takes precedence. The fee total is shown in its place only for period type "1",
        // and with neither, the hint and value are hidden.
        if (null != loanInterest) {
            owner.interestText.setVisibility(View.VISIBLE);
            owner.interestHintText.setVisibility(View.VISIBLE);
            owner.interestHintText.setText("总利息");
            owner.interestText.setText(loanInterest + "元");
            owner.showPlanDetail(LoanActivity.loanPlan, 0);
        } else if ("1".equals(LoanActivity.periodType) && null != loanFee) {
            owner.interestText.setVisibility(View.VISIBLE);
            owner.interestHintText.setVisibility(View.VISIBLE);
            owner.interestHintText.setText("总费用");
            owner.interestText.setText(loanFee + "元");
            owner.showPlanDetail(LoanActivity.loanPlan, 0);
        } else {
            owner.interestText.setVisibility(View.GONE);
            owner.interestHintText.setVisibility(View.GONE);
        }

        // Fee detail 1 is shown whenever a fee exists and is not the literal "0.00". A fee written
        // as "0.0" would still show.
        String totalFee = LoanActivity.loanPlan.getTotalInstFeeAmt();
        if (null != totalFee && !"0.00".equals(totalFee)) {
            owner.showPlanDetail(LoanActivity.loanPlan, 1);
        }

        // Both calculations run before the repayment list is read below.
        LoanActivity.loanPlan.calculateInterest();
        LoanActivity.loanPlan.calculateRepayment();

        // Reads the first instalment, so the repayment list must be non-empty here or get(0)
        // throws.
        String firstRepayDate = null != LoanActivity.loanPlan.getRepayPlanList().get(0).getRepayDate() ?
                LoanActivity.loanPlan.getRepayPlanList().get(0).getRepayDate() : null;
        String firstRepayAmount = null != LoanActivity.loanPlan.getRepayPlanList().get(0).getRepayAmt() ?
                LoanActivity.loanPlan.getRepayPlanList().get(0).getRepayAmt() : null;

        if (null != firstRepayDate && null != firstRepayAmount) {
            SpannableStringBuilder span = new SpannableStringBuilder(firstRepayAmount +
                    "元（" + firstRepayDate + "）");
            // For amount "105.00" the span starts at 6 + 1 = 7, just past "105.00元". The bracketed
            // date gets the secondary colour while the amount and unit keep the default.
            span.setSpan(new ForegroundColorSpan(owner.getResources().getColor(R.color.sub_text_color)),
                    firstRepayAmount.length() + 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            owner.firstRepayText.setText(span);
        }

        // Copies the chosen repayment method name onto the plan, or clears it when none is chosen.
        if (null != owner.selectedRepayName) {
            String repayName = owner.selectedRepayName;
            LoanActivity.loanPlan.setRepayType(repayName);
        } else {
            LoanActivity.loanPlan.setRepayType(null);
        }

        // The daily interest rate is shown only when present and not "0.00".
        if (null != LoanActivity.loanPlan.getInterestRate() && !"0.00".equals(LoanActivity.loanPlan.getInterestRate())) {
            owner.dailyRatioText.setText(LoanActivity.loanPlan.getInterestRate() + "%");
            owner.dailyRatioNameText.setText("日利率");
            owner.dailyRatioNameText.setVisibility(View.VISIBLE);
            owner.dailyRatioText.setVisibility(View.VISIBLE);
            owner.showPlanRatio();
        }
        // Checked after the daily rate, so when both are non-zero the monthly fee rate overwrites
        // it in the same views.
        if (null != LoanActivity.loanPlan.getPeriodRate() && !"0.00".equals(LoanActivity.loanPlan.getPeriodRate())) {
            owner.dailyRatioText.setText(LoanActivity.loanPlan.getPeriodRate() + "%");
            owner.dailyRatioNameText.setText("月费率");
            owner.dailyRatioNameText.setVisibility(View.VISIBLE);
            owner.dailyRatioText.setVisibility(View.VISIBLE);
            owner.showPlanRatio();
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo errorResult) {
        // Server-reported error: hide the calculation, show its message, and collapse the area.
        owner.hideCal();
        ToastHelper.show(owner, errorResult.getContent());
        owner.setCalVisibility(View.GONE);
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        // Failure without a server message: the same hiding, with no toast.
        owner.hideCal();
        owner.setCalVisibility(View.GONE);
    }
}

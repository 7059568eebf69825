/*
 * Applies a period picked from the popup list. It reads the label and number at the same index,
 * shows that number's daily rate, clears the coupon choice and refreshes the repayment method and
 * coupons. It then shows an error tip if the amount format is invalid. The index must be valid in
 * both periodLabels and periodNumbers.
 */
package app.core;

class TermPickerListener implements ListPopupHelper.ItemSelectListener {
    final LoanActivity host;

    TermPickerListener(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onItemSelected(String selected, int index) {
        host.selectedPeriod = host.periodLabels.get(index);

        if (host.selectedPeriod != null) {
            host.periodsText.setText(host.selectedPeriod + "个月");
        }

        host.showDailyRatio(host.periodNumbers.get(index));
        host.clearCouponSelection();
        host.refreshRepayMethod();
        host.refreshCoupons(true, true);

        if (!host.isAmountFormatValid()) {
            host.showErrorTip();
        }
    }
}

/*
 * Repayment-method picker callback. It records the label at the chosen position as LoanActivity's
 * selected method and triggers a recalculation.
 */
package app.core;

class ChoiceSelectListener implements ListPopupHelper2.ListItemCallback {
    final LoanActivity owner;

    ChoiceSelectListener(LoanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(final String tag, final int pos) {
        // The tag is ignored, and pos indexes repayMethodLabels directly, so it must be within
        // that list.
        owner.selectedRepayName = owner.repayMethodLabels.get(pos);
        owner.updateCalcState();
    }
}

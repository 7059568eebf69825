/*
 * Remembers which group of the repay dialog's list was expanded last, and collapses it when a
 * different group opens.
 */
package app.core;

import android.widget.ExpandableListView;

// keeps at most one group of the repay list expanded
class SingleGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final LoanRepayDialog repayDialog;
    /**
     * Starts at 0 because the dialog expands group 0 before attaching this listener; for example,
     * expanding group 2 collapses 0 and records 2.
     */
    int expandedGroup = 0;

    SingleGroupExpandListener(LoanRepayDialog repayDialog) {
        this.repayDialog = repayDialog;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != expandedGroup) {
            repayDialog.repayListView.collapseGroup(expandedGroup);
        }
        expandedGroup = groupPosition;
    }
}

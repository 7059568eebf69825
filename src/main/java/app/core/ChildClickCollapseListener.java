/*
 * Collapses the group of any tapped child row in the repay dialog's list, and returns true so the
 * list treats the click as handled.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickCollapseListener implements ExpandableListView.OnChildClickListener {
    final LoanRepayDialog repayDialog;

    ChildClickCollapseListener(LoanRepayDialog repayDialog) {
        this.repayDialog = repayDialog;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        repayDialog.repayListView.collapseGroup(groupPosition);
        return true;
    }
}

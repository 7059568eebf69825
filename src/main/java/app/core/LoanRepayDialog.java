/*
 * Shows a loan's repayment plan in a popup that back-cancel cannot close. A header with a tip, a
 * total amount and a fee line sits above an expandable list of plan entries. The list opens with
 * its first group expanded and keeps one group open at a time through SingleGroupExpandListener.
 * Tapping a row collapses its group, and the close icon calls dismiss.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obverix.muapp.model.lending.bean.LoanPlanBean;
import com.zl.fqbao.R;

public class LoanRepayDialog {
    /**
     * Package-visible so the expand and child-click listeners can collapse groups; it is
     * reassigned on every show.
     */
    ExpandableListView repayListView;

    private PopupDialog popupWindow;
    private BaseActivity activity;

    public LoanRepayDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void show(LoanPlanBean bean) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View popupFrame = View.inflate(activity, R.layout.dialog_loan_repay, null);
        repayListView = (ExpandableListView) popupFrame.findViewById(R.id.conpon_listview);
        View repayHeader = View.inflate(activity, R.layout.loan_repay__header, null);
        TextView tatalRepayText = (TextView) repayHeader.findViewById(R.id.tatal_repay_text);
        TextView totalDetailText = (TextView) repayHeader.findViewById(R.id.total_detail_text);
        TextView loanTopTips = (TextView) repayHeader.findViewById(R.id.loan_top_tips);
        // Tag "1" picks the tip that adds no penalty for early repayment; null or any other value
        // gives the plain tip.
        if(null != bean.getLiquidatedDamagesTag() && bean.getLiquidatedDamagesTag().equals("1")){
            loanTopTips.setText("温馨提示：次日起可提前还款，免违约金");
        }else {
            loanTopTips.setText("温馨提示：次日起可提前还款");
        }

        popupFrame.findViewById(R.id.img_dismiss_conpon).setOnClickListener(new DismissClickListener(this));
        // The total repayment takes priority. The loan amount is shown only when the total is
        // null, and the text stays as laid out when both are null.
        if(null != bean.getTotalRepayAmt()){
            tatalRepayText.setText("共需还款 " + bean.getTotalRepayAmt() + "元");
        }else if(null != bean.getCashInstAmt()){
            tatalRepayText.setText("借款金额 " + bean.getCashInstAmt() + "元");
        }

        // The detail line uses the same fallback: interest first, then the installment fee, each
        // skipped when empty.
        if(!StringUtils.isEmpty(bean.getTotalInterestAmt())){
            totalDetailText.setText("总利息" + bean.getTotalInterestAmt() + "元");
        }else if(!StringUtils.isEmpty(bean.getTotalInstFeeAmt())){
            totalDetailText.setText("分期费用" + bean.getTotalInstFeeAmt() + "元");
        }


        LoanRepayAdapter repayAdapter = new LoanRepayAdapter(activity, bean.getRepayPlanList());
        setupRepayList(repayHeader, repayAdapter);
        popupWindow = new PopupDialog(activity, popupFrame);
        popupWindow.show();
        popupWindow.setCancelable(false);
    }

    private void setupRepayList(View repayHeaderView, LoanRepayAdapter repayAdapter) {
        repayListView.addHeaderView(repayHeaderView);
        repayListView.setAdapter(repayAdapter);
        // Group 0 is expanded before the expand listener is attached, which matches that
        // listener's starting expandedGroup of 0.
        repayListView.expandGroup(0);
        repayListView.setOnGroupExpandListener(new SingleGroupExpandListener(this));
        repayListView.setOnChildClickListener(new ChildClickCollapseListener(this));
    }


    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}

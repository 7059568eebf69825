/*
 * Expandable-list adapter over a list of repayment period plans. Each plan is one group row
 * showing its 1-based index, date and amount. Each plan has exactly one child row, built from the
 * same plan, that describes the principal plus either a service fee or interest. Rows reuse
 * convertView and keep their view holders in the tag. Ids are positions, so hasStableIds reports
 * false.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obverix.muapp.model.lending.bean.LoanPeriodPlanBean;
import com.zl.fqbao.R;

import java.util.List;

/**
 * 还款计划适配器
 */
public class LoanRepayAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<LoanPeriodPlanBean> periodPlans;

	public LoanRepayAdapter(Context context, List<LoanPeriodPlanBean> periodPlans) {
		this.mContext = context;
		this.periodPlans = periodPlans;
	}

	@Override
	public int getGroupCount() {
		// The list given to the constructor is used directly, so the caller's later edits to it
		// show up here. A null list makes this throw.
		return periodPlans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every plan has exactly one detail row, which is why getChild returns the group's own
		// plan.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return periodPlans.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return periodPlans.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		LoanPeriodPlanBean item = (LoanPeriodPlanBean) getChild(groupPosition, childPosition);
		ChildViewHolder childViewHolder;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			// Inflating with a null root means the root's layout_ attributes from the XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_repay_child_item, null);
			childViewHolder.childText = (TextView) convertView.findViewById(R.id.repay_child_text);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		// The text always starts with 含本金. The principal and one charge follow only if the fee or
		// the interest is non-zero, and the fee wins: fee "5.00" with interest "3.00" gives
		// 含本金<principal>，服务费5.00. If both are null or "0", "0.0" or "0.00", only 含本金 shows.
		StringBuilder richText = new StringBuilder("含本金");
		if (item.getRepayOneTimeFee() != null && !"0".equals(item.getRepayOneTimeFee()) && !"0.0".equals(item.getRepayOneTimeFee()) && !"0.00".equals
				(item.getRepayOneTimeFee())) {
			richText.append(item.getRepayPrincipalAmt()).append("，服务费").append(item.getRepayOneTimeFee());
		} else if (item.getRepayInterestAmt() != null && !"0".equals(item.getRepayInterestAmt()) && !"0.0".equals(item.getRepayInterestAmt()) &&
				!"0.00".equals(item.getRepayInterestAmt())) {
			richText.append(item.getRepayPrincipalAmt()).append("，利息").append(item.getRepayInterestAmt());
		}
		childViewHolder.childText.setText(richText);
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LoanPeriodPlanBean item = periodPlans.get(groupPosition);
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_repay_group_item, null);
			groupViewHolder.awardText = (TextView) convertView.findViewById(R.id.loan_repay_award_text);
			groupViewHolder.dateText = (TextView) convertView.findViewById(R.id.loan_repay_date_text);
			groupViewHolder.amountText = (TextView) convertView.findViewById(R.id.loan_repay_amt_text);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		// Date and amount are shown only when non-empty, else cleared. The amount gets a 元 suffix: "150.00" shows
		// as "150.00元".
		if (!StringUtils.isEmpty(item.getRepayDate())) {
			groupViewHolder.dateText.setText(item.getRepayDate());
		} else {
			groupViewHolder.dateText.setText("");
		}
		if (!StringUtils.isEmpty(item.getRepayAmt())) {
			groupViewHolder.amountText.setText(item.getRepayAmt() + "元");
		} else {
			groupViewHolder.amountText.setText("");
		}
		// Numbering is 1-based, so position 0 shows "1". The sum is computed as an int before it
		// is joined with the empty string.
		groupViewHolder.awardText.setText(groupPosition + 1 + "");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class GroupViewHolder {

		TextView awardText;
		TextView dateText;
		TextView amountText;

	}

	private static class ChildViewHolder {
		TextView childText;
	}
}

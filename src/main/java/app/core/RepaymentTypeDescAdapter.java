/*
 * Lists repayment type descriptions, each row showing a type and its description from the base
 * adapter's mList. getView inflates a row and attaches a holder tag on first use, and reuses both
 * after that.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

/***
 * 显示还款方式适配器
 */

public class RepaymentTypeDescAdapter extends BaseListAdapter<LoanRepaymentTypes.RepaymentTypeDesc> {

    public RepaymentTypeDescAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        RepaymentTypeDescHolder holder;
        if (view == null) {
            holder = new RepaymentTypeDescHolder();
            view = activity.getLayoutInflater().inflate(R.layout.item_loan_repayment_type_desc_list, null);
            holder.typeText = (TextView) view.findViewById(R.id.repayment_type_desc_type_text);
            holder.descText = (TextView) view.findViewById(R.id.repayment_type_desc_desc_text);
            view.setTag(holder);
        } else {
            holder = (RepaymentTypeDescHolder) view.getTag();
        }

        // With a null or empty list the row is returned without binding, so it keeps whatever text
        // it already had.
        if (mList == null || mList.size() == 0) {
            return view;
        }

        final LoanRepaymentTypes.RepaymentTypeDesc item = mList.get(position);
        holder.typeText.setText(item.getType());
        holder.descText.setText(item.getDesc());

        return view;
    }

    class RepaymentTypeDescHolder {
        TextView typeText;
        TextView descText;
    }
}

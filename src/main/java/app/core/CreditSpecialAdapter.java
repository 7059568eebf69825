/*
 * Adapter for a list of special credit items that can show only its first two rows or all of them.
 * items always holds the full list, and count holds how many rows getCount reports. Each row shows
 * the item name, an amount whose prefix depends on the item flag, and a status button. The
 * button's tag carries the flag, so the one shared onClick can tell which state was clicked.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CreditSpecialAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Number of visible rows, from 0 up to items.size(), and at most 2 while collapsed.
     */
    private int count;
    /**
     * Held by reference. A change in list size shows only after a refresh method recomputes count.
     */
    private List<CreditData.CreditItem> items;
    private Context mContext;

    static class CreditSpecialViewHolder {
        private TextView title;
        private TextView amountView;
        private TextView statusButton;

        CreditSpecialViewHolder() {
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CreditSpecialAdapter(Context context, List<CreditData.CreditItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.mContext = context;
        // Only the first two items are shown until the full list is requested
        if (this.items == null || this.items.size() <= 2) {
            // For example, a null list gives 0, one item gives 1, and five items give 2.
            this.count = this.items == null ? 0 : this.items.size();
        } else {
            this.count = 2;
        }
    }

    /**
     * Expands to every item (five items give count 5) and redraws.
     */
    public void refreshAllItems() {
        this.count = this.items != null ? this.items.size() : 0;
        notifyDataSetChanged();
    }

    /**
     * Collapses back under the same rule as the constructor: one item gives 1, five items give 2,
     * and a null list gives 0.
     */
    public void refreshLimitedItems() {
        if (this.items != null) {
            this.count = this.items.size();
            if (this.count > 2) {
                this.count = 2;
            }
        } else {
            this.count = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * No check beyond List.get. Adapter positions stay below count, and count never exceeds
     * items.size().
     */
    public CreditData.CreditItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CreditData.CreditItem item = getItemAt(position);
        CreditSpecialViewHolder viewHolder;
        // Uses the view-holder pattern. A new row is inflated once and its child views are cached
        // in the tag, and recycled rows reuse that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(com.zl.fqbao.R.layout.layout_credit_info_special_item, null);
            viewHolder = new CreditSpecialViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(com.zl.fqbao.R.id.credit_info_credit_special_title);
            viewHolder.amountView = (TextView) convertView.findViewById(com.zl.fqbao.R.id.credit_info_credit_special_amount);
            viewHolder.statusButton = (TextView) convertView.findViewById(com.zl.fqbao.R.id.credit_info_credit_special_creditsStatus);
            // This adapter is the single listener for every row's button. The button's tag
            // identifies the item's state.
            viewHolder.statusButton.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CreditSpecialViewHolder) convertView.getTag();
        }
        // The tag is rewritten on every bind because a recycled view may still carry another
        // item's flag.
        viewHolder.statusButton.setTag(item.getFlag());
        viewHolder.title.setText(item.getName());
        // Requires a non-null secondary amount, because toString is called on it directly.
        bindStatus(viewHolder, item.getFlag(), item.getSecondaryAmount().toString());
        return convertView;
    }

    // "Y" and "F" mean the credit has already been applied for
    private void bindStatus(CreditSpecialViewHolder viewHolder, String flag, String amount) {
        String amountText;
        // Y and F give a disabled button and the available prefix. Any other flag, including null,
        // gives an enabled apply button and the maximum prefix. For example, flag N with amount
        // 5000 shows 最高￥5000.
        if ("Y".equals(flag) || "F".equals(flag)) {
            viewHolder.statusButton.setText("已申请 ");
            viewHolder.statusButton.setEnabled(false);
            amountText = "可用￥" + amount;
        } else {
            viewHolder.statusButton.setText("立即申请 ");
            viewHolder.statusButton.setEnabled(true);
            amountText = "最高￥" + amount;
        }
        viewHolder.amountView.setText(amountText);
    }

    @Override
    public void onClick(View view) {
        // A tag other than Y, F or N, including null, produces no toast.
        if ("Y".equals(view.getTag()) || "F".equals(view.getTag())) {
            ToastHelper.show(this.mContext, "您已经申请了该额度，不能重复申请");
        } else if ("N".equals(view.getTag())) {
            ToastHelper.show(this.mContext, "专项额度介绍界面正在开发。。。");
        }
    }
}

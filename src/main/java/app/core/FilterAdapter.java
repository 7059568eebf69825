/*
 * Backs the merchant list in the filter popup, inflating one row per merchant and marking the row
 * at selectedIndex with a different text color and a trailing selected icon. The caller keeps the
 * merchant list and fills it, and the adapter reads it by reference. The caller then calls
 * notifyDataSetChanged, while setSelectedPosition moves the mark and redraws the rows.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private Context context;
    private List<MerchantResponse.Merchant> items;
    /**
     * Starts at 0, the first row; -1 makes bindView skip the color and icon updates entirely.
     */
    private int selectedIndex = 0;

    public FilterAdapter(Context context, List<MerchantResponse.Merchant> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their ViewHolder in the tag, set on first inflation below.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_filter_store, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        MerchantResponse.Merchant merchant = items.get(position);
        holder.textView.setText(merchant.getMerchantName());
        // Every row is restyled, not only the selected one, because a recycled view may still show
        // an earlier row's mark.
        if (selectedIndex != -1) {
            if (selectedIndex == position) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.main_credit_life_head_bg));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.search_filter_selected),
                        null);
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.sub_text_color));
                // setCompoundDrawables with nulls removes the selected icon a recycled row may
                // still carry.
                holder.textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    static class ViewHolder {
        TextView textView;

        ViewHolder(View view) {
            textView = (TextView)view.findViewById(R.id.text);
        }
    }
}

/*
 * Lists month counts for a popup picker, showing each entry with a months suffix and reporting
 * taps with the raw value and its position. getView reuses a row when it can and creates a
 * MonthPopHolder tag only for fresh rows. bindItem then sets the text and attaches a
 * MonthPopClickListener, which calls the listener given to the constructor. The constructor copies
 * the entries into the adapter's own list.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class MonthPopAdapter extends BaseAdapter
{
    private ArrayList<String> list = new ArrayList<String>();
    private Context mContext;

    /**
     * Package-private so MonthPopClickListener can reach it on click.
     */
    OnMonthSelectedListener listener;

    public MonthPopAdapter(Context mContext, ArrayList<String> list, OnMonthSelectedListener listener)
    {
        this.mContext = mContext;
        this.list.addAll(list);
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_loan_pop_list, null);
        }
        if (convertView.getTag() == null)
        {
            createHolder(convertView);
        }
        bindItem(convertView, list.get(position), position);

        return convertView;
    }

    private void createHolder(View convertView)
    {
        MonthPopHolder holder = new MonthPopHolder();
        holder.textView = (TextView) convertView.findViewById(R.id.pop_text);
        convertView.setTag(holder);
    }

    private void bindItem(View convertView, String data, final int position)
    {
        MonthPopHolder holder = (MonthPopHolder) convertView.getTag();
        // A null entry leaves the row's previous text in place, but the row still gets a click
        // listener that reports null.
        if (data != null)
        {
            // For example, "12" displays as "12个月", while the listener still receives "12".
            holder.textView.setText(data + "个月");
        }
        convertView.setOnClickListener(new MonthPopClickListener(this, data, position));
    }

    class MonthPopHolder
    {
        private TextView textView;
    }

    public interface OnMonthSelectedListener
    {
        void onMonthSelected(String month, int position);
    }
}

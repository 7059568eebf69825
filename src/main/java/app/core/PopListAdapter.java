/*
 * Shows a plain string list for a popup picker, using the same row layout as MonthPopAdapter but
 * showing each entry unchanged. getView reuses a row when it can and adds a PopListHolder tag only
 * to fresh rows. bindItem sets the text and attaches a PopItemClickListener, which reports the
 * entry and position to the constructor's listener. The constructor copies the entries, so later
 * changes to the caller's list do not appear.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class PopListAdapter extends BaseAdapter
{
    private ArrayList<String> list = new ArrayList<String>();
    private Context mContext;

    /**
     * Package-private so PopItemClickListener can call it.
     */
    OnPopItemSelectedListener listener;

    public PopListAdapter(Context mContext, ArrayList<String> list, OnPopItemSelectedListener listener)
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
        PopListHolder holder = new PopListHolder();
        holder.textView = (TextView) convertView.findViewById(R.id.pop_text);
        convertView.setTag(holder);
    }

    private void bindItem(View convertView, String data, final int position)
    {
        PopListHolder holder = (PopListHolder) convertView.getTag();
        // A null entry keeps the row's previous text, but a tap on it still reports null with the
        // position.
        if (data != null)
        {
            holder.textView.setText(data);
        }
        convertView.setOnClickListener(new PopItemClickListener(this, data, position));
    }

    class PopListHolder
    {
        private TextView textView;
    }

    public interface OnPopItemSelectedListener
    {
        void onItemSelected(String item, int position);
    }

}

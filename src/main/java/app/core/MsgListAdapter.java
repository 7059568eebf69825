package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

public class MsgListAdapter extends BaseListAdapter<MsgItem> {

    private LayoutInflater inflater;

    public MsgListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public MsgItem getItem(int position) {
        return getMessage(position);
    }

    public MsgItem getMessage(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgItemViewHolder holder;

        if (convertView == null) {
            holder = new MsgItemViewHolder();
            convertView = inflater.inflate(R.layout.msg_list_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MsgItemViewHolder) convertView.getTag();
        }

        holder.title.setText(mList.get(position).getTitle());
        holder.info.setText(mList.get(position).getContent());
        holder.time.setText(mList.get(position).getTime());

        if (mList.get(position).getStatus().equals("READ")) {
            holder.title.setTextColor(0xFF808080);
            holder.info.setTextColor(0xFF808080);
        } else {
            holder.title.setTextColor(activity.getResources().getColor(R.color.blue));
            holder.info.setTextColor(0xFF333333);
        }

        convertView.setOnClickListener(new MsgItemClickListener(this, holder, position, position));

        return convertView;
    }

    class MsgItemViewHolder {
        TextView title;
        TextView info;
        TextView time;
    }
}

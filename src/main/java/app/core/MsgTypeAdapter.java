package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.List;

public class MsgTypeAdapter extends BaseAdapter {

    Context mContext;
    private List<MsgType> msgTypes;
    private LayoutInflater inflater;

    public MsgTypeAdapter(Context context, List<MsgType> msgTypes) {
        this.mContext = context;
        this.msgTypes = msgTypes;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        if (msgTypes == null) {
            return 0;
        }
        return msgTypes.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MsgTypeViewHolder holder;

        if (convertView == null) {
            holder = new MsgTypeViewHolder();

            convertView = inflater.inflate(R.layout.msg_type_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title_text);
            holder.info = (TextView) convertView.findViewById(R.id.typeinfo_text);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.typeicon_image);
            holder.redDot = (ImageView) convertView.findViewById(R.id.msgred_image);

            convertView.setTag(holder);
        } else {
            holder = (MsgTypeViewHolder) convertView.getTag();
        }
        MsgType msgType = null;
        if (msgTypes.get(position) != null) {
            msgType = msgTypes.get(position);
        }

        holder.title.setText(msgType.getName());
        holder.info.setText(msgType.getInfo());
        holder.icon.setImageURI(msgType.getIconUri());
        if (msgType.getUnreadCount() > 0) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new MsgTypeItemClickListener(this, msgType, holder));
        return convertView;
    }

    class MsgTypeViewHolder {
        TextView title;
        TextView info;
        SimpleDraweeView icon;
        ImageView redDot;
    }
}

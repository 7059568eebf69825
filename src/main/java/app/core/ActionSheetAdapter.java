/*
 * Feeds an action sheet's ListView from the owning dialog's action list and renders each MenuItem2
 * as a TextView. The row text is the item's name and the row color follows the item's type. Count,
 * items and ids all read the dialog's actions field directly, so the adapter works on that same
 * list rather than its own.
 */
package app.core;

import com.zl.fqbao.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ActionSheetAdapter extends BaseAdapter {
    final ActionSheetDialog owner;

    ActionSheetAdapter(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.actions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getAction(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Reuses the recycled row when the ListView offers one. The cast requires the row layout
        // to inflate to a bare TextView.
        if (null == convertView) {
            tv = (TextView) View.inflate(owner.mContext, R.layout.muna_base_action_sheet_item, null);
        } else {
            tv = (TextView) convertView;
        }

        MenuItem2 menu = this.getAction(position);

        tv.setText(menu.getName());

        // Every branch sets a color, so a recycled row never keeps the color of the item it showed
        // before.
        switch (menu.getType()) {
            case LINK:
                tv.setTextColor(owner.mContext.getResources().getColor(R.color.base_action_sheet_item_text_highlight));
                break;
            case WARN:
                tv.setTextColor(owner.mContext.getResources().getColor(R.color.base_action_sheet_item_text_warn));
                break;
            default:
                tv.setTextColor(owner.mContext.getResources().getColor(R.color.base_action_sheet_item_text_normal));
        }

        return tv;
    }

    public MenuItem2 getAction(int position) {
        return owner.actions.get(position);
    }
}

/*
 * Binds section items into grid cells with a title, a subtitle prefixed with "￥" and an image
 * loaded from the item's URL, reusing each inflated cell through a ViewHolder kept in its tag.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class ShopGridAdapter extends BaseListAdapter<SectionListEntity.SectionItem> {

    public ShopGridAdapter(Activity act) {
        super(act);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        if (convertView == null) {
            holder = new ViewHolder();
            view = activity.getLayoutInflater().inflate(
                    R.layout.item_card_shop_grid, null);
            holder.titleText = (TextView) view
                    .findViewById(R.id.card_shop_grid_title_text);
            holder.descText = (TextView) view
                    .findViewById(R.id.card_shop_grid_desc_text);
            holder.imageView = (SimpleDraweeView) view
                    .findViewById(R.id.card_shop_grid_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a null or empty list the cell is returned unbound, so a recycled cell keeps its
        // previous contents.
        if(mList == null ||mList.size() == 0) {
            return view;
        }

        SectionListEntity.SectionItem item = mList.get(position);
        holder.titleText.setText(item.getTitle());
        holder.descText.setText("￥" + item.getSubTitle());
        // The SimpleDraweeView image is set from the item's URL string.
        holder.imageView.setImageURI(item.getImgUrl());
        return view;
    }

    /**
     * Caches the three child views so findViewById runs only once per inflated cell.
     */
    class ViewHolder {
        TextView titleText;
        TextView descText;
        SimpleDraweeView imageView;
    }
}

/*
 * List adapter that renders section items as grid cells showing an image, and reuses cell views
 * through a holder kept in each view's tag.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class ShopWebGridAdapter extends BaseListAdapter<SectionListEntity.SectionItem> {

    public ShopWebGridAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        // A new cell is inflated and its views are looked up once; a recycled cell takes the
        // holder from its tag instead of searching again.
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_shopweb_grid, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.shop_web_title_text);
            holder.descText = (TextView) convertView.findViewById(R.id.shop_web_desc_text);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.shop_web_image);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // The position must lie within mList; the title and description texts are filled but
        // hidden, so only the image shows.
        SectionListEntity.SectionItem item = mList.get(position);
        holder.titleText.setText(item.getTitle());
        holder.descText.setText(item.getTitle());
        holder.titleText.setVisibility(View.GONE);
        holder.descText.setVisibility(View.GONE);
        holder.imageView.setImageURI(item.getImgUrl());
        return convertView;
    }

    /**
     * Caches one cell's views so getView does not repeat findViewById calls.
     */
    class GridItemHolder {

        TextView titleText;
        TextView descText;
        SimpleDraweeView imageView;
    }

}

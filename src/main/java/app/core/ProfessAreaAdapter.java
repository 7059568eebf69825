/*
 * Binds section items to grid cells, each showing an image loaded from the item's URL and its
 * title, and reuses cell views through a holder kept in the view's tag.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class ProfessAreaAdapter extends BaseListAdapter<SectionListEntity.SectionItem> {
    public ProfessAreaAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfessAreaViewHolder holder = null;
        // A new cell is inflated and its two child views are looked up once and stored in the tag;
        // a recycled cell takes the holder back from the tag.
        if (convertView == null) {
            holder = new ProfessAreaViewHolder();
            convertView = activity.getLayoutInflater()
                    .inflate(R.layout.item_profess_area_grid, null);
            holder.image = (SimpleDraweeView)convertView.findViewById(R.id.profess_area_image);
            holder.nameText = (TextView)convertView.findViewById(R.id.profess_area_name_text);
            convertView.setTag(holder);
        } else {
            holder = (ProfessAreaViewHolder)convertView.getTag();
        }

        // mList comes from BaseListAdapter; position must lie within it.
        SectionListEntity.SectionItem item = mList.get(position);
        holder.image.setImageURI(item.getImgUrl());
        holder.nameText.setText(item.getTitle());
        return convertView;
    }

    class ProfessAreaViewHolder {
        SimpleDraweeView image;
        TextView nameText;
    }
}

/*
 * Supplies the cells of a horizontally scrolling image strip. Each view is inflated once and
 * reused through a ViewHolder tag. Its image container is sized to a share of the screen width,
 * and the item's image URL is loaded into it.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class HorizontalScrollAdapter extends BaseListAdapter<SectionListEntity.SectionItem> {

    public HorizontalScrollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.item_horizontalscroll_grid, null);
            holder.imageLayout = (BannerLayout) view.findViewById(R.id.horizontalscroll_grid_image_layout);
            holder.image = (SimpleDraweeView) view.findViewById(R.id.horizontalscroll_grid_image);

            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // 计算控件宽度
        int spaceWidth = StringUtils.dpToPx(activity, 20);
        // The image takes 0.7058823529411765 of the screen width minus 20dp of spacing. For a
        // 1080px screen and 60px spacing, that is (1080 - 60) * 0.7058823529411765 = 720px,
        // truncated to an int.
        int imageWidth = (int) ((DeviceInfo2.getScreenWidth() - spaceWidth) * 0.7058823529411765);

        // The cast requires the image layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageLayout.getLayoutParams();
        params.width = imageWidth;
        holder.imageLayout.setLayoutParams(params);

        // 赋值
        SectionListEntity.SectionItem item = mList.get(position);
        holder.image.setImageURI(item.getImgUrl());

        return view;
    }

    class ViewHolder {
        BannerLayout imageLayout;
        SimpleDraweeView image;
    }
}

/*
 * Binds a single-choice list of CategoryItem names. The row at selectedPosition gets the selected
 * background, a blue marker and blue text, and every other row gets the plain look.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

public class CategoryListAdapter extends BaseListAdapter<CategoryItem> {

    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition; the
     * value is not checked against the list size.
     */
    private int selectedPosition = 0;

    public CategoryListAdapter(Activity activity) {
        super(activity);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds the visible rows so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.category_item_category_list, null);
            holder = new ViewHolder();
            holder.selectLogo = convertView.findViewById(R.id.category_first_category_list_select_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.category_first_category_list_name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background, the marker and the text color, so a recycled view
        // never keeps another row's highlight.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.drawable.item_category_first_p);
            holder.selectLogo.setBackgroundResource(R.color.hint_text_blue);
            holder.nameText.setTextColor(mActivity.getResources().getColor(R.color.hint_text_blue));
        } else {
            convertView.setBackgroundResource(R.drawable.item_category_first_n);
            holder.selectLogo.setBackgroundResource(R.color.transparent);
            holder.nameText.setTextColor(mActivity.getResources().getColor(R.color.main_text_color));
        }

        CategoryItem item = mList.get(position);
        holder.nameText.setText(item.getName());
        return convertView;
    }

    class ViewHolder {

        View selectLogo;

        TextView nameText;
    }
}

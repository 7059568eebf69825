/*
 * Renders a list of cities as single text rows and marks one of them as selected. The host calls
 * setSelectedIndex, which stores the index and asks the list to redraw. getView then reuses or
 * inflates a row, and bindItem writes the city name and styles the row by comparing its position
 * with the stored index. The list passed to the constructor is read directly, so changes to it
 * appear after the next redraw.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.List;

public class CityFilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at the first row. A value of -1 turns styling off, so bindItem only writes the name.
     */
    private int selectedIndex = 0;
    private List<CityData.City> cities;

    public CityFilterAdapter(Context context, List<CityData.City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityFilterViewHolder holder;
        // A recycled row already carries its holder in the tag, so the text view is looked up only
        // once per inflated row.
        if (convertView != null) {
            holder = (CityFilterViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_city_fiter_store,
                            null);
            holder = new CityFilterViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItem(position, holder);
        return convertView;
    }

    private void bindItem(int position, CityFilterViewHolder holder) {
        CityData.City city = cities.get(position);
        holder.cityText.setText(city.getCity());

        if (selectedIndex != -1) {
            if (selectedIndex == position) {
                holder.cityText.setTextColor(ContextCompat.getColor(context,
                        R.color.main_credit_life_head_bg));

                // The selected row gets a marker drawable after its text. Unselected rows clear
                // the drawable so that a recycled row does not keep a marker from an earlier
                // position.
                holder.cityText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context,
                                R.drawable.search_filter_selected), null);
            } else {
                holder.cityText.setTextColor(ContextCompat.getColor(context,
                        R.color.sub_text_color));

                holder.cityText.setCompoundDrawables(null,
                        null, null, null);
            }
        }
    }

    static class CityFilterViewHolder {
        TextView cityText;

        CityFilterViewHolder(View view) {
            cityText = (TextView) view.findViewById(R.id.text);
        }
    }
}

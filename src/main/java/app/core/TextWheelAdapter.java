/*
 * Wheel adapter over a list of areas: the count is the list size, and each position shows that
 * area's name. The list is held by reference, so later changes to it show through.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class TextWheelAdapter extends BaseTitleAdapter {
    private List<AreaInfo2> items;

    public TextWheelAdapter(Context context, int resource, List<AreaInfo2> items) {
        super(context, resource);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int position) {
        return items.get(position).getAreaName();
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

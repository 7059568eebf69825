/*
 * Adapts a list of AreaListResult.Item for BaseTitleAdapter, which draws rows from getCount and
 * getItemText; the caller's list is kept by reference and must be non-null.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class CityListAdapter extends BaseTitleAdapter {
    private List<AreaListResult.Item> items;

    public CityListAdapter(Context ctx, int layoutResourceId, List<AreaListResult.Item> data) {
        super(ctx, layoutResourceId);
        items = data;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        return items.get(position).getText();
    }
}

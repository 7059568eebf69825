/*
 * List adapter that shows the area name of each CityInfo in the given list, leaving view handling
 * to the base class.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class AreaAdapter extends BaseTitleAdapter
{
    private List<CityInfo> areas;
    
    public AreaAdapter(final Context context, final int resource, final List<CityInfo> areas) {
        super(context, resource);
        this.areas = areas;
    }
    
    @Override
    public int getCount() {
        // Reads the list passed to the constructor, so later changes to that list show in the
        // count.
        return this.areas.size();
    }
    
    @Override
    protected CharSequence getItemText(final int position) {
        return this.areas.get(position).getAreaName();
    }
}

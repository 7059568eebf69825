package app.core;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter showing district names. The list is kept, not copied, so changes made to it
 * show after the wheel is invalidated.
 */
public class DistrictAdapter extends BaseTitleAdapter {

    private final List<AreaInfo> districts;

    public DistrictAdapter(Context context, int resource, List<AreaInfo> districts) {
        super(context, resource);
        this.districts = districts;
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        return districts.get(position).getAreaName();
    }
}

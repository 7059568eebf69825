/*
 * Feeds the branch picker's option list to the wheel, one text row per entry. It holds the same
 * list the confirm listener reads, so wheel indexes and list indexes agree.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

class BranchWheelAdapter extends BaseTitleAdapter {

    final BranchPickerDialog owner;
    final ArrayList items;

    BranchWheelAdapter(BranchPickerDialog owner, Context context, int layoutRes, ArrayList items) {
        super(context, layoutRes);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return (CharSequence)this.items.get(index);
    }
}

package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe menu of one SwipeMenuListView row: its buttons (sK), in order. The obfuscated names
 * are the ones the app's copy of the swipe-menu library uses.
 */
public class sJ {

    private final Context context;
    private final List<sK> items = new ArrayList<sK>();

    public sJ(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Adds a button at the end of the menu. */
    public void ˏ(sK item) {
        items.add(item);
    }

    public List<sK> getMenuItems() {
        return items;
    }
}

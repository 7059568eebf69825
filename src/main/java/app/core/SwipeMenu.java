package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe menu of one SwipeMenuListView row: its buttons (SwipeMenuItem), in order.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Adds a button at the end of the menu. */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}

/*
 * Handles taps on a SectionGridLayout's grid by reading the tapped adapter item as a WebRequest.
 * If the layout has no clickCallback, the item opens itself; otherwise it goes to the callback.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class GridItemClickHandler implements AdapterView.OnItemClickListener {
    final SectionGridLayout gridLayout;

    GridItemClickHandler(SectionGridLayout layout) {
        gridLayout = layout;
    }

    public void onItemClick (AdapterView <?> parent, View view, int position, long id) {
        BaseAdapter adapter = (BaseAdapter)parent.getAdapter(); // getAdapter和getListAdapter别搞错!
        // Taps are ignored unless the adapter is a non-empty BaseListAdapter.
        if (adapter != null && adapter.getCount() > 0 && adapter instanceof BaseListAdapter) {
            if (gridLayout.clickCallback == null) {
                WebRequest row = (WebRequest)adapter.getItem(position);
                row.open(gridLayout.getContext());
            } else {
                gridLayout.clickCallback.onItemChosen((WebRequest)adapter.getItem(position));
            }
        }
    }
}

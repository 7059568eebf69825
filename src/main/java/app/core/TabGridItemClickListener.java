/*
 * Handles taps on the TabbedCategoryLayout grid. With no itemClickCallback, the tapped item is
 * cast to a section item and opened; otherwise it is cast to WebRequest and passed to the
 * callback.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.obverix.muapp.model.consuming.SectionListEntity;

class TabGridItemClickListener implements AdapterView.OnItemClickListener {
    final TabbedCategoryLayout owner;

    TabGridItemClickListener(TabbedCategoryLayout layout) {
        owner = layout;
    }

    public void onItemClick (AdapterView <?> parent, View view, int position, long id) {
        BaseAdapter adapter = (BaseAdapter)parent.getAdapter(); // getAdapter和getListAdapter别搞错!
        // Taps are ignored unless the adapter is a non-empty BaseListAdapter.
        if (adapter != null && adapter.getCount() > 0 && adapter instanceof BaseListAdapter) {
            if (owner.itemClickCallback == null) {
                SectionListEntity.SectionItem row = (SectionListEntity.SectionItem)adapter.getItem(position);
                row.open(owner.getContext());
            } else {
                owner.itemClickCallback.onItemChosen((WebRequest)adapter.getItem(position));
            }
        }
    }
}

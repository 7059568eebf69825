/*
 * Receives item clicks from an AdapterView on behalf of the home fragment.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment owner;

    GridItemClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is two below the adapter position, so position 2 gives 0 and position 5 gives
        // 3.
        int index = position - 1 - 1;
    }
}

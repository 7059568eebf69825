/*
 * Handles a tap on a ProfessAreaGridLayout cell. The tap only acts when the list's adapter is a
 * non-empty BaseListAdapter. Then the item at the tapped position is cast to WebRequest. It goes
 * to the host's clickCallback, or is opened with the host's context when no callback is set.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    CardItemClickListener(ProfessAreaGridLayout layout) {
        host = layout;
    }

    final ProfessAreaGridLayout host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            // Any other adapter type makes the tap do nothing.
            if (adapter instanceof BaseListAdapter) {
                if (host.clickCallback == null)
                    ((WebRequest) adapter.getItem(position)).open(host.getContext());
                else
                    host.clickCallback.onItemChosen((WebRequest) adapter.getItem(position));
            }
        }
    }
}

/*
 * Keeps a list and its empty view mutually exclusive: on a full data change it shows the empty
 * view and hides the list when the item count is zero, and the reverse otherwise.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final EmptyRecyclerView owner;

    EmptyViewObserver(EmptyRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = owner.getAdapter();
        // Nothing happens until both an adapter and an empty view are set.
        if (adapter != null && owner.emptyView != null) {
            if (adapter.getItemCount() == 0) {
                owner.emptyView.setVisibility(View.VISIBLE);
                owner.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
                owner.setVisibility(View.VISIBLE);
            }
        }
    }
}

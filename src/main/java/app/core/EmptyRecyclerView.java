/*
 * A RecyclerView that trades visibility with a separate empty view: setAdapter moves one shared
 * EmptyViewObserver onto the new adapter, and that observer hides this list and shows the empty
 * view while the adapter reports zero items.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    /**
     * Package-private so EmptyViewObserver can read it; it stays null until setEmptyView is
     * called.
     */
    View emptyView;
    private AdapterDataObserver dataObserver = new EmptyViewObserver(this);
    private Adapter observedAdapter;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
        }
        // Registering an observer does not fire it, so this call syncs visibility at once, even
        // when the new adapter is null.
        dataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}

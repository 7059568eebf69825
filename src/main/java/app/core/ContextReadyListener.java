/*
 * Handles the title bar's "more" click for a special-products view by opening its section entity,
 * if one is set.
 */
package app.core;

import android.content.Context;

class ContextReadyListener implements ActionTitleBar.MoreClickListener {
    final ActionSpecialProductsView holder;

    ContextReadyListener(ActionSpecialProductsView holder) {
        this.holder = holder;
    }

    @Override
    public void onMoreClick(Context context) {
        if (holder.sectionEntity != null) {
            // Uses the view's own context rather than the one passed to the click.
            holder.sectionEntity.open(holder.getContext());
        }
    }
}

/*
 * Passes the index chosen in a FilterViews list straight to applyMerchant on the goods search list
 * activity.
 */
package app.core;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class FilterChangeListener implements FilterViews.IndexListener {
    final GoodsSearchListActivity activity;

    public FilterChangeListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        GoodsSearchListActivity.applyMerchant(activity, index);
    }
}

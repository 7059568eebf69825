/*
 * When the filter drawer closes, hides the soft keyboard, sets the filter icon to show whether any
 * filter is active, and reruns the search.
 */
package app.core;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class FilterDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final GoodsSearchListActivity activity;

    public FilterDrawerListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        View focus = activity.getCurrentFocus();
        // The keyboard is hidden through the focused view, so with no focus this step is skipped.
        if (focus != null) {
            GoodsSearchListActivity.hideKeyboard(activity, focus);
        }

        // The icon is reset only when the filterList query value and both price inputs are all
        // empty. Any one of them having text selects the icon.
        if (TextUtils.isEmpty((CharSequence) GoodsSearchListActivity.getQueryParams(activity).get("filterList"))
                && TextUtils.isEmpty(activity.mHighestPriceInput.getText().toString())
                && TextUtils.isEmpty(activity.mLowestPriceInput.getText().toString())){
            FilterViews.resetIconFilter(activity.mFilterLabel);
        }else {
            FilterViews.selectIconFilter(activity.mFilterLabel);
        }
        // The search reruns on every close, even when no filter changed.
        GoodsSearchListActivity.refreshSearch(activity);
    }
}

/*
 * Tapping the store label hides the store popup by handing the popup view, the store panel and the
 * label to FilterViews.hidePopup.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class StoreLabelClickListener implements View.OnClickListener {
    final GoodsSearchListActivity activity;

    public StoreLabelClickListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FilterViews.hidePopup(GoodsSearchListActivity.getPopupView(activity), GoodsSearchListActivity.getStorePanel(activity), activity.mStoreLabel);
    }
}

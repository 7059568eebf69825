/*
 * Starts a search for a tapped history keyword through launchResults, the same path the keyboard
 * search action uses.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

public class SearchHistoryClickListener implements SearchHistoryAdapter.OnHistoryClickListener {
    final GoodsSearchActivity activity;

    public SearchHistoryClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryClick(View view, String s) {
        GoodsSearchActivity.launchResults(activity, s);
    }
}

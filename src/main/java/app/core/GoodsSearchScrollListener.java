/*
 * Hides the soft keyboard while the goods search list scrolls, but only for vertical moves larger
 * than 5 pixels in one callback, so small jitter is ignored.
 */
package app.core;

import android.support.v7.widget.RecyclerView;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

public class GoodsSearchScrollListener extends RecyclerView.OnScrollListener {
    final GoodsSearchActivity activity;

    public GoodsSearchScrollListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Math.abs(dy) > 5) {
            // Focus moves off the search input onto the empty-history view before the keyboard is
            // hidden.
            this.activity.mSearchInputEditText.clearFocus();
            this.activity.mSearchHistoryEmpty.requestFocus();
            KeyboardHelper.hideKeyboard(this.activity, this.activity.mSearchInputEditText);
        }
    }
}

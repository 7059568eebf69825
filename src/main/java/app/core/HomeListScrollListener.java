package app.core;

import android.widget.AbsListView;

/**
 * Recolours the home title bar as the home list scrolls.
 */
class HomeListScrollListener implements AbsListView.OnScrollListener {

    final HomeFragment owner;

    HomeListScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.updateTitleAlpha();
    }
}

package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zl.fqbao.R;

/**
 * Fades in the background of the search header over the consuming list: transparent while the
 * first row is at the top, the title colour once the list has scrolled by the header's height.
 * An empty list leaves the header as its loader set it.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final ListView listView;
    final View searchLayout;

    ListScrollListener(ListView listView, View searchLayout) {
        this.listView = listView;
        this.searchLayout = searchLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = listView.getChildAt(0);
        if (first == null || totalItemCount <= listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
            return;
        }
        int height = searchLayout.getHeight();
        float fraction = firstVisibleItem > 0 || height == 0 ? 1f : Math.min(1f, -first.getTop() / (float) height);
        int color = searchLayout.getResources().getColor(R.color.title_bg_color);
        int alpha = (int) (Color.alpha(color) * fraction);
        searchLayout.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}

/*
 * Drives paging for the goods list. Pulling down resets to page 1 and reloads the search. Pulling
 * up asks for the next page while the current page is below the stored total, and otherwise starts
 * a background load.
 */
package app.core;

import android.widget.ListView;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class GoodsPagingListener implements PullToRefreshView.PullRefreshListener<ListView> {
    final GoodsSearchListActivity activity;

    public GoodsPagingListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshView<ListView> pullToRefreshView) {
        // The page number is reset before the reload so the request starts at the first page.
        GoodsSearchListActivity.setPageNo(activity, 1);
        GoodsSearchListActivity.reloadFirstPage(activity, GoodsSearchListActivity.getQueryParams(activity));
        GoodsSearchListActivity.refreshSearch(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshView<ListView> pullToRefreshView) {
        // On page 2 of 3, the page becomes 3 and is requested in append mode (true). On page 3 of
        // 3, no page request is sent.
        if (GoodsSearchListActivity.getPageNo(activity) < GoodsSearchListActivity.getTotalPages(activity)) {
            GoodsSearchListActivity.nextPageNo(activity);
            GoodsSearchListActivity.requestGoods(activity, true, GoodsSearchListActivity.getQueryParams(activity));
            return;
        }
        GoodsSearchListActivity.startBackgroundLoad(activity);
    }
}

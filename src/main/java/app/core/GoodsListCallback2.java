/*
 * Handles one page of goods search results for the search list activity. The refresh flag chooses
 * the mode: true appends the page to the activity's goods list, and false replaces the list and
 * brings the list view back to its first row. Every outcome, including error responses and thrown
 * failures, stops the pull-to-refresh indicator.
 */
package app.core;

import android.widget.ListView;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class GoodsListCallback2 extends EmptyCallback {
    final GoodsSearchListActivity activity;
    /**
     * True is the value GoodsPagingListener passes when it pulls up for the next page, so true
     * appends and false replaces.
     */
    final boolean refresh;

    public GoodsListCallback2(GoodsSearchListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object object) {
        onGoodsPageLoaded(baseActivity, (ProductListResponse) object);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object object) {
        onGoodsPageNext(baseActivity, (ProductListResponse) object);
    }

    /**
     * An error result must still end the refresh indicator, or the list would stay in its loading
     * state.
     */
    @Override
    public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
        activity.mGoodsListView.onRefreshComplete();
    }

    /**
     * A thrown failure ends the indicator for the same reason.
     */
    @Override
    public void onError(BaseActivity baseActivity, Throwable statusCode) {
        activity.mGoodsListView.onRefreshComplete();
    }

    public void onGoodsPageNext(BaseActivity baseActivity, ProductListResponse response) {
        onGoodsPageLoaded(baseActivity, response);
    }

    public void onGoodsPageLoaded(BaseActivity baseActivity, ProductListResponse response) {
        activity.mGoodsListView.onRefreshComplete();
        // Total pages is stored on every load, so the pull-up handler knows when no pages are
        // left.
        GoodsSearchListActivity.setTotalPages(activity, response.getTotalPages());
        if (refresh) {
            GoodsSearchListActivity.getGoodsList(activity).addAll(response.getActiveProductList());
            GoodsSearchListActivity.getGoodsAdapter(activity).notifyDataSetChanged();
            return;
        }
        // Clearing before addAll keeps only the new page; otherwise old results would stay above
        // the new ones.
        GoodsSearchListActivity.getGoodsList(activity).clear();
        GoodsSearchListActivity.getGoodsList(activity).addAll(response.getActiveProductList());
        GoodsSearchListActivity.getGoodsAdapter(activity).notifyDataSetChanged();
        ListView listView = (ListView) activity.mGoodsListView.getRefreshableView();
        // Turning stackFromBottom on and then off makes the list lay itself out again from the
        // first row, so the replaced results show from the top.
        if (!listView.isStackFromBottom()) {
            listView.setStackFromBottom(true);
        }
        listView.setStackFromBottom(false);
    }
}

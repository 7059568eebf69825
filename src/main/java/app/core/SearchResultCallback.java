/*
 * Receives the category listing response for GoodsListActivity. Like GoodsListResponseCallback, it
 * reports the page count with onRequestStart before handing the first group's Goods to
 * onDataLoaded. Its response and error handlers run the base class handling and then call dismiss2
 * on the owner.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class SearchResultCallback extends TaskUiCallback {
    final GoodsListActivity owner;

    SearchResultCallback(GoodsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        handleResult(activity, (String) data);
    }

    @Override
    public void onResult(BaseActivity activity, Object result) {
        onRetry(activity, (String) result);
    }

    public void handleResult(BaseActivity activity, String result) {
        ArrayList<SavedState> pages = null;
        int totalPage = 0;
        try {
            // The list comes from parseListResult and the page count from a separate
            // parseSearchResult of the same string; both read totalPages the same way. On a
            // JSONException, onError runs and pages stays null.
            pages = (ArrayList<SavedState>) owner.parseListResult(result).get("result");
            HashMap<String, Object> map = owner.parseSearchResult(result);
            totalPage = (Integer) map.get("totalPage");
            owner.onRequestStart(totalPage);
        } catch (JSONException ex) {
            ex.printStackTrace();
            onError(activity, ex);
        }
        if (pages != null && pages.size() > 0) {
            ArrayList<Goods> shops = pages.get(0).getPages();
            if (shops != null && shops.size() > 0) {
                owner.onDataLoaded(shops);
            }
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        super.onResponse(activity, error);
        owner.dismiss2();
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
        owner.dismiss2();
    }

    public void onRetry(BaseActivity activity, String result) {
        handleResult(activity, result);
    }
}

/*
 * Receives the keyword search response for GoodsListActivity. handleResult parses the JSON string
 * with the owner's parseSearchResult and reports the page count through onRequestStart. It then
 * passes the first group's Goods to onDataLoaded. Both the response and error handlers only call
 * dismiss2 on the owner.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class GoodsListResponseCallback extends TaskUiCallback {
    final GoodsListActivity owner;

    GoodsListResponseCallback(GoodsListActivity owner) {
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
        // The string is parsed twice, once for the list and once for totalPage. A JSONException
        // calls onError and leaves pages null, so nothing is delivered.
        try {
            pages = (ArrayList<SavedState>) owner.parseSearchResult(result).get("result");
            HashMap<String, Object> map = owner.parseSearchResult(result);
            totalPage = (Integer) map.get("totalPage");
            owner.onRequestStart(totalPage);
        } catch (JSONException ex) {
            ex.printStackTrace();
            onError(activity, ex);
        }
        // A search with no hits yields a null result, so the page count is reported but
        // onDataLoaded is not called.
        if (pages != null && pages.size() > 0) {
            ArrayList<Goods> shops = pages.get(0).getPages();
            if (shops != null && shops.size() > 0) {
                owner.onDataLoaded(shops);
            }
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        owner.dismiss2();
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        owner.dismiss2();
    }

    public void onRetry(BaseActivity activity, String result) {
        handleResult(activity, result);
    }
}

/*
 * Fills the search screen with hot search data: the default word becomes the input's hint and the
 * hot word list becomes tip views. onSuccess and onResult both cast to HotWordResponse and end in
 * applyHotSearch.
 */
package app.core;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

public class HotSearchCallback extends EmptyCallback {
    final GoodsSearchActivity activity;

    public HotSearchCallback(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object object) {
        applyHotSearch(baseActivity, (HotWordResponse) object);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object object) {
        onHotSearchUpdate(baseActivity, (HotWordResponse) object);
    }

    public void applyHotSearch(BaseActivity baseActivity, HotWordResponse response) {
        // A null response leaves the hint and the hot word views unchanged.
        if (response != null) {
            activity.mSearchInputEditText.setHint(response.getDefaultWord());
            SearchTipsHelper.addTipViews(activity.mHotSearchLayout, response.getHotWordList(), activity);
        }
    }

    public void onHotSearchUpdate(BaseActivity baseActivity, HotWordResponse response) {
        applyHotSearch(baseActivity, response);
    }
}

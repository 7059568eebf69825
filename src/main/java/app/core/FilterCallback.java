/*
 * Receives search filter options for the goods search list and turns them into tag views in the
 * activity's filter service area. onSuccess and onResult both cast the payload to SearchFilters
 * and end in applyFilterOptions, so the two behave the same.
 */
package app.core;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class FilterCallback extends EmptyCallback {
    final GoodsSearchListActivity activity;

    public FilterCallback(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object object) {
        applyFilterOptions(baseActivity, (SearchFilters) object);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object object) {
        onFilterOptionsNext(baseActivity, (SearchFilters) object);
    }

    public void applyFilterOptions(BaseActivity baseActivity, SearchFilters filterOptions) {
        // A null response adds nothing, and existing tag views stay as they are.
        if (filterOptions != null) {
            FilterViews.addTagViews(activity.mFilterService,
                    filterOptions.getSearchFilters(), activity);
        }
    }

    public void onFilterOptionsNext(BaseActivity baseActivity, SearchFilters response) {
        applyFilterOptions(baseActivity, response);
    }
}

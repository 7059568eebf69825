package app.core;

import android.view.View;

/**
 * Delivers a merchant list result to ShopListActivity and reveals its footer when at least one
 * merchant came back.
 */
class ShopListLoadCallback extends TaskUiCallback {
    final ShopListActivity activity;

    ShopListLoadCallback(ShopListActivity shopListActivity) {
        activity = shopListActivity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        // The raw data is cast to MerchantListResponse, so any other result type fails here.
        onShopListLoaded(activity, (MerchantListResponse) data);
    }

    public void onShopListLoaded(BaseActivity activity, MerchantListResponse data) {
        // Uses this.activity because the parameter has the same name. A null response passes null,
        // so the activity still receives the load result.
        this.activity.onDataLoaded(data != null ? data.getMerchants() : null);
        if (data != null && data.getMerchants() != null && data.getMerchants().size() > 0) {
            this.activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}

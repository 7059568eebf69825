/*
 * Applies a merchant list response to the shop list screen. onResult casts the result and passes
 * it to updateShopList. updateShopList either shows the empty state or hands over the merchants,
 * and it sets the footer visibility and list background to match.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;

public class YimeiShopListLoadCallback extends TaskUiCallback {

    final YimeiShopListActivity shopListActivity;

    public YimeiShopListLoadCallback(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        MerchantListResponse json = (MerchantListResponse) data;
        updateShopList(activity, json);
    }

    public void updateShopList(BaseActivity activity, MerchantListResponse json) {
        // A null response, a null merchant list or zero merchants all count as empty. In that case
        // the footer is shown, the background is set to white, the current items are cleared and
        // handleData is given null.
        if (json == null || json.getMerchants() == null
                || json.getMerchants().size() <= 0) {
            YimeiShopListActivity.getFooterView(shopListActivity).setVisibility(View.VISIBLE);
            YimeiShopListActivity.getRefreshMode(shopListActivity).getRefreshableView().setBackgroundColor(
                    Color.parseColor("#ffffff"));
            if (shopListActivity.getItems() != null) {
                shopListActivity.getItems().clear();
            }
            YimeiShopListActivity.handleData(shopListActivity, null);
        } else {
            YimeiShopListActivity.handleData(shopListActivity, json.getMerchants());
            YimeiShopListActivity.getFooterView(shopListActivity).setVisibility(View.GONE);
            YimeiShopListActivity.getRefreshMode(shopListActivity).getRefreshableView().setBackgroundColor(
                    Color.parseColor("#EAEFF3"));
            // The click beacon tag is the city stored by the city listener, set after the new
            // merchants are handed over.
            shopListActivity.shopListAdapter.setSourceTag(shopListActivity.cityName);
        }
    }

}

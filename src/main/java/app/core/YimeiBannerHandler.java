/*
 * Receives a banner response for the shop list screen. The banner is shown only when the first
 * banner group has at least one item: the handler adds the header view to the list, finds the
 * banner view inside it, makes it visible and gives it that first group. An empty or missing
 * banner list, or a first group with no items, leaves the screen unchanged.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;
import com.zl.fqbao.R;

public class YimeiBannerHandler extends TaskUiCallback {

    final YimeiShopListActivity shopListActivity;

    public YimeiBannerHandler(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        BannerResponse2 json = (BannerResponse2) data;
        showBanner(activity, json);
    }

    public void showBanner(BaseActivity activity, BannerResponse2 json) {
        if (json.getBanners() != null && json.getBanners().size() > 0) {
            if (json.getBanners().get(0).getItems() != null && json
                    .getBanners().get(0).getItems().size() > 0) {

                YimeiShopListActivity.addHeader(shopListActivity,
                        YimeiShopListActivity.getHeaderView(shopListActivity));
                shopListActivity.cityAdapter = (AdvBannerView) YimeiShopListActivity.getHeaderView(shopListActivity)
                        .findViewById(R.id.yimei_banner);
                shopListActivity.cityAdapter.setVisibility(View.VISIBLE);
                shopListActivity.cityAdapter.setData(json.getBanners().get(0));
            }
        }
    }
}

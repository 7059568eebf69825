package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;

public class YimeiCitySelectListener implements CityPanelHelper.OnCitySelectedListener {

    final YimeiShopListActivity shopListActivity;

    public YimeiCitySelectListener(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }

    @Override
    public void onCitySelected(String cityName) {
        // The city is stored before the reload because the shop load callback reads it to set the
        // adapter's beacon tag.
        shopListActivity.cityName = cityName;
        YimeiShopListActivity.requestShops(shopListActivity, cityName);
    }
}

/*
 * Click handler that closes the city panel. It passes the shop list screen's picker view, popup
 * view, city text view, close control and the screen itself to CityPanelHelper.hidePanel.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;

public class YimeiFilterClickListener implements View.OnClickListener {

    final YimeiShopListActivity shopListActivity;

    public YimeiFilterClickListener(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }
    @Override
    public void onClick(View v) {
        CityPanelHelper.hidePanel(YimeiShopListActivity.getCityPickerView(shopListActivity),
                YimeiShopListActivity.getCityPopupView(shopListActivity), shopListActivity.cityTextView,
                shopListActivity.mCityClose, shopListActivity);
    }
}

/*
 * Click handler for the city close control. It hands the whole click to the shop list screen's
 * updateCityPopup.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;

public class YimeiCloseClickListener implements View.OnClickListener {

    final YimeiShopListActivity shopListActivity;

    public YimeiCloseClickListener(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }
    @Override
    public void onClick(View v) {
        YimeiShopListActivity.updateCityPopup(shopListActivity);
    }
}

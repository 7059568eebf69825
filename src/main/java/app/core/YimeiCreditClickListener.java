/*
 * Click handler that opens YimeiCreditActivity with no extras. It builds the intent with the
 * context returned by the screen's getContext and starts it from the shop list screen itself.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;
import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;

public class YimeiCreditClickListener implements View.OnClickListener {

    final YimeiShopListActivity shopListActivity;

    public YimeiCreditClickListener(YimeiShopListActivity activity) {
        shopListActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(YimeiShopListActivity.getContext(shopListActivity), YimeiCreditActivity.class);
        shopListActivity.startActivity(i);
    }
}

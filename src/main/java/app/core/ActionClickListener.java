/*
 * Forwards clicks on a TitleBar area to the host ShopDetailActivity by calling its shareShop
 * method.
 */
package app.core;

import android.view.View;

class ActionClickListener implements TitleBar.AreaClickListener {
    final ShopDetailActivity host;

    ActionClickListener(ShopDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.shareShop();
    }
}

/*
 * Item click handler for the sale list that opens the tapped item's shop detail screen through the
 * fragment.
 */
package app.core;

import android.view.View;

class SaleItemClickListener implements LimitedSaleAdapter.OnItemClickListener {
    final LimitedSalesFragment fragment;

    SaleItemClickListener(LimitedSalesFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(View view, SaleInfo item) {
        // Items without a shop id do nothing when tapped.
        if (!StringUtils.isEmpty(item.getShopId())) {
            fragment.openShopDetail(item.getShopId());
        }
    }
}

/*
 * Opens the shop detail for a tapped goods row. The product is read through the AdapterView's own
 * adapter, so the position stays in the same numbering the click reports.
 */
package app.core;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsSearchListActivity activity;

    public GoodsItemClickListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
        Adapter listAdapter = adapterView.getAdapter();
        GoodsSearchListActivity.openShopDetail(activity, (ProductListResponse.Product) listAdapter.getItem(i));
    }
}

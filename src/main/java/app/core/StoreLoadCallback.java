/*
 * Receives the merchant list for the filter popup and copies it into the list shared with
 * FilterAdapter. Both onSuccess and onResult route to populateStoreList, which prepends a fixed
 * first entry, refreshes the adapter and caps the list's height.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.List;

final class StoreLoadCallback extends EmptyCallback {
    final List items;
    final BaseAdapter adapter;
    final ListView listView;

    StoreLoadCallback(List items, BaseAdapter adapter, ListView listView) {
        this.items = items;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object response) {
        populateStoreList(activity, (MerchantResponse)response);
    }

    @Override
    public void onResult(BaseActivity activity, Object response) {
        handleResult(activity, (MerchantResponse)response);
    }

    public void populateStoreList(BaseActivity activity, MerchantResponse resp) {
        // A null reply, a null list or an empty list leaves the popup's current items untouched.
        if (resp != null && resp.getSelectableMerchants() != null) {
            if (resp.getSelectableMerchants().size() > 0) {
                MerchantResponse.Merchant initMerchant = new MerchantResponse.Merchant();
                initMerchant.setMerchantId(100);
                initMerchant.setMerchantName("全部");
                // The fixed entry (id 100) goes into the reply's own list at index 0, so row 0,
                // FilterAdapter's default selection, is that entry.
                resp.getSelectableMerchants().add(0, initMerchant);
                this.items.clear();
                this.items.addAll(resp.getSelectableMerchants());
                this.adapter.notifyDataSetChanged();
                // Above six rows the height becomes six times the first row's measured height, so
                // 40px rows give 240px and the rest scrolls. measure(0, 0) measures with
                // unspecified bounds.
                if (this.adapter.getCount() > 6) {
                    View listItem = this.adapter.getView(0, null, this.listView);
                    listItem.measure(0, 0);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, listItem.getMeasuredHeight() * 6);
                    this.listView.setLayoutParams(params);
                }
            }
        }
    }

    public void handleResult(BaseActivity activity, MerchantResponse resp) {
        populateStoreList(activity, resp);
    }
}

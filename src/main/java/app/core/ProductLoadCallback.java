/*
 * Handles the product request for LimitedSalesFragment: a successful string result is parsed into
 * the fragment's shared list, and error responses, failures or an empty parse switch the fragment
 * to its empty view.
 */
package app.core;

import java.util.List;

class ProductLoadCallback extends TaskUiCallback {
    final LimitedSalesFragment fragment;

    ProductLoadCallback(LimitedSalesFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(BaseActivity activity, Object param) {
        // The result is expected as a String and is parsed in onProductsLoaded.
        onProductsLoaded(activity, (String) param);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo info) {
        // The base handling runs first, then the empty view is shown.
        super.onResponse(activity, info);
        fragment.showEmpty();

    }

    @Override
    public void onError(BaseActivity activity, Throwable cause) {
        super.onError(activity, cause);
        fragment.showEmpty();
    }

    public void onProductsLoaded(BaseActivity activity, String result) {
        // The old products are cleared before parsing, so a null or empty parse leaves an empty
        // list behind the empty view.
        fragment.products.clear();
        final List<SaleInfo> saleInfoList = ProductApi.parseProductList(result);
        if (saleInfoList != null && saleInfoList.size() > 0) {
            fragment.products.addAll(saleInfoList);
            // The list view is shown before the adapter is told its data changed.
            fragment.showList();
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.showEmpty();
        }
    }

}

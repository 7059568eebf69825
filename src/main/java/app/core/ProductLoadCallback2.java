/*
 * Applies a loaded product list to the home fragment and ends the pull refresh when the request
 * fails. Both onResult and onSuccess lead to applyProductList, and the retry binder goes to the
 * TaskUiCallback base.
 */
package app.core;

class ProductLoadCallback2 extends TaskUiCallback {

    final HomeFragment owner;

    ProductLoadCallback2(HomeFragment owner, ButtonBinder retry) {
        super(retry);
        this.owner = owner;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        applyProductList(activity, (ProductList) data);
    }


    public void applyProductList(BaseActivity activity, ProductList products) {
        if (products != null) {
            // Clears the news list before setting the products, then dismisses and signals that
            // loading is done; a null list changes nothing.
            owner.newsList = null;
            owner.listHolder.setProductList(products);
            owner.dismiss2();
            owner.onDataLoaded();
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        owner.finishRefreshing();
    }

    @Override
    public void onError(BaseActivity activity, Throwable t) {
        owner.finishRefreshing();
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        applyProductListAgain(activity, (ProductList) data);
    }

    public void applyProductListAgain(BaseActivity activity, ProductList products) {
        applyProductList(activity, products);
    }
}

package app.core;

/**
 * Holds the last home page result loaded for HomeFragment.
 */
class ListHolder {

    private ProductList result;

    ProductList getResult() {
        return result;
    }

    void setProductList(ProductList products) {
        this.result = products;
    }
}

package app.core;

/**
 * Loads the detail of one product. The raw data text is handed on; a cached copy is shown first.
 */
final class ProductInfoTask extends HttpUiTask {
    final String productId;
    final BaseActivity activity;

    ProductInfoTask(BaseActivity context, RequestCallback callback, String productId, BaseActivity activity) {
        super(context, callback);
        this.productId = productId;
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return fetchDetail();
    }

    protected ApiResult<String> fetchDetail() {
        String url = ApiUrls.activeProductDetailUrl;
        RequestBuilder<String> requester = new RequestBuilder.Builder<String>()
                .setResultType(new StringTaskWrapper2(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("productId", productId)
                .build();
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}

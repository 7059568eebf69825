package app.core;

/**
 * Loads one page of the active products of a category. The raw data text is handed on; a cached
 * page is shown first.
 */
final class FourArgTask extends HttpUiTask {
    final String pageSize;
    final String page;
    final String categoryId;
    final BaseActivity activity;

    FourArgTask(BaseActivity context, RequestCallback callback, String pageSize, String page,
                String categoryId, BaseActivity activity) {
        super(context, callback);
        this.pageSize = pageSize;
        this.page = page;
        this.categoryId = categoryId;
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return fetchGoods();
    }

    protected ApiResult<String> fetchGoods() {
        String url = ApiUrls.activeProductUrl;
        RequestBuilder<String> requester = new RequestBuilder.Builder<String>()
                .setResultType(new StringTaskWrapper(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("pageSize", pageSize)
                .addParam("page", page)
                .addParam("categoryId", categoryId)
                .build();
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}

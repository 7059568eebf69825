package app.core;

/**
 * Searches goods by name, optionally within a category, one page at a time. The raw data text
 * is handed on; a cached page is shown first.
 */
final class FiveArgTask extends HttpUiTask {
    final String fuzzyName;
    final String pageSize;
    final String page;
    final String categoryId;
    final BaseActivity activity;

    FiveArgTask(BaseActivity context, RequestCallback callback, String fuzzyName, String pageSize,
                String page, String categoryId, BaseActivity activity) {
        super(context, callback);
        this.fuzzyName = fuzzyName;
        this.pageSize = pageSize;
        this.page = page;
        this.categoryId = categoryId;
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return searchGoods();
    }

    protected ApiResult<String> searchGoods() {
        String url = ApiUrls.searchGoodsUrl;
        RequestBuilder<String> requester = new RequestBuilder.Builder<String>()
                .setResultType(new TypeReference<ApiResult<String>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("fuzzyName", fuzzyName)
                .addParam("pageSize", pageSize)
                .addParam("page", page)
                .addParam("categoryId", categoryId)
                .build();
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}

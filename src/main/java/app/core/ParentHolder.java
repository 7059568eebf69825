package app.core;

/**
 * Loads the products of one area of a sales activity; the raw data text is handed on.
 */
final class ParentHolder extends HttpUiTask {
    final String activityId;
    final String areaId;

    ParentHolder(BaseActivity activity, RequestCallback callback, String activityId, String areaId) {
        super(activity, callback);
        this.activityId = activityId;
        this.areaId = areaId;
    }

    @Override
    protected Object run() {
        return fetchProducts();
    }

    protected ApiResult<String> fetchProducts() {
        String url = ApiUrls.areaCategoryProductsUrl;
        return new RequestBuilder.Builder<String>()
                .setResultType(new StringResponseCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("activityId", activityId)
                .addParam("areaId", areaId)
                .build().executeRequest();
    }
}

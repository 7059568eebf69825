/*
 * Task that GETs ApiUrls.queryProductStockUrl with skuId and areaId, typing the response as
 * ApiResult<String> through BankCardAddResultCallback.
 */
package app.core;

final class SkuAreaTask extends HttpUiTask {
    final String skuId;
    final String areaId;

    SkuAreaTask(BaseActivity activity, RequestCallback callback, String skuId, String areaId) {
        super(activity, callback);
        this.skuId = skuId;
        this.areaId = areaId;
    }

    @Override
    protected Object run() {
        return this.buildSkuRequest();
    }

    protected ApiResult<String> buildSkuRequest() {
        String url = ApiUrls.queryProductStockUrl;
        // Both ids go out as query parameters in the order they were added, and the request runs
        // as soon as it is built.
        return new RequestBuilder.Builder()
                .setResultType(new BankCardAddResultCallback(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("skuId", skuId)
                .addParam("areaId", areaId)
                .build()
                .executeRequest();
    }
}

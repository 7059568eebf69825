/*
 * A UI task that fetches orders for one classify id and scene code. run() delegates to
 * fetchClassifyOrders, which builds a cached GET request to the offline order list URL and returns
 * the parsed ApiResult<OrderListResponse>.
 */
package app.core;

final class ClassifyOrderTask extends HttpUiTask {
    final String classifyId;
    final String sceneCode;

    ClassifyOrderTask(BaseActivity contextIn, RequestCallback taskCallBackIn, String classifyIdIn, String sceneCodeIn) {
        super(contextIn, taskCallBackIn);
        this.classifyId = classifyIdIn;
        this.sceneCode = sceneCodeIn;
    }

    @Override
    protected Object run() {
        return fetchClassifyOrders();
    }

    protected ApiResult<OrderListResponse> fetchClassifyOrders() {
        // This reference gives the parser the ApiResult<OrderListResponse> target type.
        TypeReference<ApiResult<OrderListResponse>> ref = new CachedValueHolder(this);

        String url = ApiUrls.offlineOrderListUrl;

        // Keys are sent exactly as written, and orderStatus is fixed at "-1" for every request
        // from this task.
        RequestBuilder request = new RequestBuilder.Builder<OrderListResponse>()
                .setResultType(ref)
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("classifyId", classifyId)
                .addParam("scenceCode", sceneCode)
                        .addParam("orderStatus", "-1")
                        .build();

        return request.executeRequest();
    }
}

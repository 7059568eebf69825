/*
 * Background task that fetches CreditAuthParams with a plain GET request that has no parameters
 * and no cache.
 */
package app.core;

final class OrderListTask extends HttpUiTask<CreditAuthParams> {

    OrderListTask(BaseActivity session, RequestCallback<CreditAuthParams> callback) {
        super(session, callback);
    }

    @Override
    public Object run() {
        return fetchOrders();
    }

    public ApiResult<CreditAuthParams> fetchOrders() {
        String url = ApiUrls.zhimaAuthInfoUrl;
        RequestBuilder.Builder<CreditAuthParams> builder = new RequestBuilder.Builder<>();
        // The result is parsed through OrderListCallback, which keeps a reference to this task.
        RequestBuilder request = builder.setResultType(new OrderListCallback(this)).setMethod(HttpMethod.GET).setUrl(url).build();
        return request.executeRequest();
    }
}

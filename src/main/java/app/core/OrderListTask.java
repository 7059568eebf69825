package app.core;

final class OrderListTask extends HttpUiTask<CreditAuthParams> {

    OrderListTask(BaseActivity session, RequestCallback<CreditAuthParams> callback) {
        super(session, callback);
    }

    @Override
    public Object run() {
        return fetchOrders();
    }

    /**
     * A GET with no parameters and no cache flag; the body is parsed as CreditAuthParams through
     * OrderListCallback.
     */
    public ApiResponse<CreditAuthParams> fetchOrders() {
        String url = ApiConfig.orderListUrl;
        ApiRequest.Builder<CreditAuthParams> builder = new ApiRequest.Builder<>();
        ApiRequest request = builder.setResultType(new OrderListCallback(this)).setMethod(HttpMethod.GET).setUrl(url).build();
        return request.executeRequest();
    }
}

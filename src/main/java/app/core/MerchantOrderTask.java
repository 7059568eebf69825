package app.core;

final class MerchantOrderTask extends HttpUiTask<OrderListResponse> {

    final String merchantId;

    MerchantOrderTask(BaseActivity session, RequestCallback<OrderListResponse> callback, String merchantId) {
        super(session, callback);
        this.merchantId = merchantId;
    }

    @Override
    protected Object run() {
        return fetchMerchantOrders();
    }

    protected ApiResponse<OrderListResponse> fetchMerchantOrders() {
        String url = ApiConfig.offlineOrderListUrl;
        ApiRequest.Builder<OrderListResponse> builder = new ApiRequest.Builder<>();
        // orderStatus is always "-1"; only merchantId varies between calls, and caching is enabled
        // on the request.
        ApiRequest request = builder.setResultType(new MerchantOrderCallback(this)).setCacheEnabled(true).setMethod(HttpMethod.GET).setUrl(url).addParam("merchantId", merchantId).addParam("orderStatus", "-1").build();
        return request.executeRequest();
    }
}

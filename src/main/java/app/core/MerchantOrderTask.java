/*
 * Background task that lists a merchant's orders with a cached GET request.
 */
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

    protected ApiResult<OrderListResponse> fetchMerchantOrders() {
        String url = ApiUrls.offlineOrderListUrl;
        RequestBuilder.Builder<OrderListResponse> builder = new RequestBuilder.Builder<>();
        // orderStatus is always sent as the fixed string "-1", so callers can only choose the
        // merchant. The response is parsed through MerchantOrderCallback.
        RequestBuilder request = builder.setResultType(new MerchantOrderCallback(this)).setCacheEnabled(true).setMethod(HttpMethod.GET).setUrl(url).addParam("merchantId", merchantId).addParam("orderStatus", "-1").build();
        return request.executeRequest();
    }
}

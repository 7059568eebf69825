/*
 * POSTs to the order-by-status URL with no parameters, caching enabled, and returns the parsed
 * ApiResult<OrderListResponse2> as the task result.
 */
package app.core;

final class FetchBlockTask extends HttpUiTask {

    FetchBlockTask(BaseActivity context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected Object run(){
        return fetchBlock();
    }

    protected ApiResult<OrderListResponse2> fetchBlock() {
        String url = ApiUrls.queryOrderByStatusUrl;
        // FetchBlockCallback supplies the full generic type for parsing.
        RequestBuilder<OrderListResponse2> request = new RequestBuilder.Builder<OrderListResponse2>()
                .setResultType(new FetchBlockCallback(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build();
        return request.executeRequest();
    }
}

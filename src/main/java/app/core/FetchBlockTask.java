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
        String url = ApiConfig.queryOrderByStatusUrl;
        // A POST with no parameters, but with caching switched on.
        ApiRequest<OrderListResponse2> request = new ApiRequest.Builder<OrderListResponse2>()
                .setResultType(new FetchBlockCallback(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build();
        return request.executeRequest();
    }
}

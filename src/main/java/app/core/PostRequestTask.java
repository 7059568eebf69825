/*
 * Background task that POSTs to ApiUrls.myAuthUrl and parses the reply as ApiResult of
 * AuthListResponse, with PostRequestCallback supplying that result type.
 */
package app.core;

final class PostRequestTask extends HttpUiTask {
    final BaseActivity activity;

    PostRequestTask(BaseActivity context, RequestCallback callback, BaseActivity activity) {
        super(context, callback);
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return buildPostRequest();
    }

    protected ApiResult<AuthListResponse> buildPostRequest() {
        String url = ApiUrls.myAuthUrl;
        RequestBuilder.Builder<AuthListResponse> builder = new RequestBuilder.Builder<AuthListResponse>();
        RequestBuilder<AuthListResponse> requester = builder
                .setResultType(new PostRequestCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build();
        // Any cached response is delivered first, so the screen can show it while
        // loadCacheOrNetwork produces the value that run returns.
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}

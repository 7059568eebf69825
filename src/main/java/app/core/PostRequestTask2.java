package app.core;

/**
 * Loads the credit line details; a cached copy is shown first, as in PostRequestTask.
 */
final class PostRequestTask2 extends HttpUiTask {
    final BaseActivity activity;

    PostRequestTask2(BaseActivity context, RequestCallback callback, BaseActivity activity) {
        super(context, callback);
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return fetchCreditInfo();
    }

    protected ApiResult<CreditList> fetchCreditInfo() {
        String url = ApiUrls.creditsDetailUrl;
        RequestBuilder<CreditList> requester = new RequestBuilder.Builder<CreditList>()
                .setResultType(new TypeReference<ApiResult<CreditList>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build();
        deliverCachedData(requester.getCachedResponse(activity));
        return requester.loadCacheOrNetwork(activity);
    }
}

package app.core;

final class HomeRequestTask extends HttpUiTask {

    /**
     * The result type comes from HomeRequestCallback, which keeps a reference to this task.
     */
    HomeRequestTask(BaseActivity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<PayPwdCheckResult> buildRequest() {

        // A plain GET with no parameters.
        String url = ApiUrls.hasTradePasswordUrl;

        RequestBuilder.Builder<PayPwdCheckResult> builder = new RequestBuilder.Builder<PayPwdCheckResult>()
                .setResultType(new HomeRequestCallback(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url);

        return builder.build().executeRequest();
    }

}

/*
 * Asks, with a GET to the trade-password URL, whether a pay password exists. Running the task
 * builds and executes the request and returns the ApiResult<PayPasswordStatus>, typed through
 * HomeRequestCallback.
 */
package app.core;

final class HomeRequestTask extends HttpUiTask {

    HomeRequestTask(BaseActivity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<PayPasswordStatus> buildRequest() {

        String url = ApiUrls.hasTradePasswordUrl;

        RequestBuilder.Builder<PayPasswordStatus> builder = new RequestBuilder.Builder<PayPasswordStatus>()
                .setResultType(new HomeRequestCallback(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url);

        return builder.build().executeRequest();
    }

}

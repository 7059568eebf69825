/*
 * Requests the usable credit with a cached GET that has no parameters, returning an ApiResult of
 * CreditResponse from run.
 */
package app.core;

final class QueryRequestTask extends HttpUiTask {

    QueryRequestTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<CreditResponse> buildRequest() {
        String url = ApiUrls.queryUsableCreditUrl;
        // ListResponseCallback, wrapping this task, supplies the result type.
        return new RequestBuilder.Builder<CreditResponse>()
                .setResultType(new ListResponseCallback(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }

}

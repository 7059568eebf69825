/*
 * Task whose run builds and runs a GET to ApiUrls.loanSendSmsUrl with no parameters, typing the
 * response as ApiResult<Void> through VoidTaskWrapper2.
 */
package app.core;

final class ConfigFetchTask extends HttpUiTask {
    ConfigFetchTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return buildConfigRequest();
    }

    protected ApiResult<Void> buildConfigRequest() {
        String url = ApiUrls.loanSendSmsUrl;
        return new RequestBuilder.Builder()
                .setResultType(new VoidTaskWrapper2(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build()
                .executeRequest();
    }
}

/*
 * Sends the given dynamic code as a POST to the loan SMS-auth endpoint; run builds the request,
 * executes it and returns the ApiResult it produces.
 */
package app.core;

final class DynamicCodeTask extends HttpUiTask {
    final String dynamicCode;

    DynamicCodeTask(BaseActivity activity, RequestCallback callback,
                    String dynamicCode) {
        super(activity, callback);
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    protected ApiResult<ResultBean> buildRequest() {
        String url = ApiUrls.loanAuthSmsNewProcessUrl;
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.setResultType(new ParentPresenterCallback(this));
        builder.setMethod(HttpMethod.POST); // POST
        builder.addParam("dynamicCode", dynamicCode);
        builder.setUrl(url);
        // executeRequest runs inside run, so the request has finished before run returns its
        // result.
        return builder.build().executeRequest(); //发送请求
    }
}

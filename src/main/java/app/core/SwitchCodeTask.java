/*
 * Background task whose run sends a POST to ApiUrls.managePayCodeUrl with switchCode set to "0".
 * It returns the ApiResult<String> typed by SwitchCodeCallback.
 */
package app.core;

class SwitchCodeTask extends HttpUiTask {
    final VerifyPasswordCallback owner;

    SwitchCodeTask(VerifyPasswordCallback owner, BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
        this.owner = owner;
    }

    @Override
    protected Object run() {
        return requestSwitchCode();
    }

    protected ApiResult<String> requestSwitchCode() {
        RequestBuilder.Builder<String> builder = new RequestBuilder.Builder<String>();
        builder.setUrl(ApiUrls.managePayCodeUrl);
        builder.setMethod(HttpMethod.POST);
        // The parameter value is fixed, so nothing passed to the task changes what is sent.
        builder.addParam("switchCode", "0");
        TypeReference<ApiResult<String>> tr = new SwitchCodeCallback(this);
        builder.setResultType(tr);
        RequestBuilder<String> r = builder.build();
        return r.executeRequest();
    }

}

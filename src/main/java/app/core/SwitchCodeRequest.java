/*
 * Background HTTP task that POSTs to the pay-code management URL, turning the enable flag into the
 * switchCode parameter and parsing the response with a TokenResultHolder.
 */
package app.core;

class SwitchCodeRequest extends HttpUiTask {
    final UserLoader presenter;
    final boolean enable;
    
    SwitchCodeRequest(UserLoader presenter, BaseActivity activity, RequestCallback callback, boolean enable) {
        super(activity, callback);
        this.presenter = presenter;
        this.enable = enable;
    }
    
    @Override
    protected Object run() {
        return buildRequest();
    }
    
    protected ApiResult<String> buildRequest() {
        // The mapping is inverted: enable true sends "0", false sends "1".
        String switchCode = this.enable ? "0" : "1";
        RequestBuilder.Builder<String> builder = new RequestBuilder.Builder<>();
        builder.setUrl(ApiUrls.managePayCodeUrl);
        builder.setMethod(HttpMethod.POST);
        builder.addParam("switchCode", switchCode);
        builder.setResultType(new TokenResultHolder(this));
        return builder.build().executeRequest();
    }
}

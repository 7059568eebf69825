/*
 * Background request task started by UserLoader.loadAd. Its run issues a GET to
 * ApiUrls.queryPayCodeStatusUrl and returns the ApiResult<SwitchResponse> parsed with the type
 * ProfileResultHolder provides.
 */
package app.core;

class FetchAdTask extends HttpUiTask {
    final UserLoader owner;

    FetchAdTask(UserLoader owner, BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
        this.owner = owner;
    }

    @Override
    protected Object run() {
        return requestAdInfo();
    }

    protected ApiResult<SwitchResponse> requestAdInfo() {
        RequestBuilder.Builder<SwitchResponse> builder = new RequestBuilder.Builder<SwitchResponse>();
        builder.setUrl(ApiUrls.queryPayCodeStatusUrl);
        // This is a GET with no parameters; ProfileResultHolder supplies the ApiResult<SwitchResponse>
        // result type.
        builder.setMethod(HttpMethod.GET);
        TypeReference<ApiResult<SwitchResponse>> tr = new ProfileResultHolder(this);

        builder.setResultType(tr);
        // Whatever executeRequest yields is returned unchanged as run's result.
        RequestBuilder<SwitchResponse> r = builder.build();
        return r.executeRequest();
    }
}

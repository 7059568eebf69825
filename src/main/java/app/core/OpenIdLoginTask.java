/*
 * POSTs an authorization code and an open id to the Alipay callback-auth URL, without caching, and
 * returns the parsed login data as the task result.
 */
package app.core;

final class OpenIdLoginTask extends HttpUiTask {

    final String code;

    final String openId;

    OpenIdLoginTask(BaseActivity context, RequestCallback callback, String authCode, String openId) {
        super(context, callback);
        this.code = authCode;
        this.openId = openId;
    }

    @Override
    public Object run() {
        return requestLogin();
    }

    /**
     * Both values go as parameters named code and openId; neither is checked before sending.
     */
    public ApiResult<FetchDataResult> requestLogin() {
        String url = ApiUrls.alipayCallbackAuthUrl;
        RequestBuilder<FetchDataResult> request = new RequestBuilder.Builder<FetchDataResult>()
                .setResultType(new OpenIdLoginCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("code", code)
                .addParam("openId", openId)
                .build();
        return request.executeRequest();
    }
}

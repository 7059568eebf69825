/*
 * Background task that posts a sign string and its params to the callback endpoint and returns the
 * parsed CreditAuthResult.
 */
package app.core;

final class SignedRequestTask extends HttpUiTask<CreditAuthResult> {

    final String sign;
    final String params;

    SignedRequestTask(BaseActivity session, RequestCallback<CreditAuthResult> callback, String sign, String params) {
        super(session, callback);
        this.sign = sign;
        this.params = params;
    }

    @Override
    public Object run() {
        return sendSignedRequest();
    }

    public ApiResult<CreditAuthResult> sendSignedRequest() {
        String url = ApiUrls.zhimaCallbackUrl;
        RequestBuilder.Builder<CreditAuthResult> builder = new RequestBuilder.Builder<>();
        // Both values are sent unchanged as POST parameters "sign" and "params", with no caching.
        RequestBuilder request = builder.setResultType(new SignedRequestCallback(this)).setMethod(HttpMethod.POST).setUrl(url).addParam("sign", sign).addParam("params", params).build();
        return request.executeRequest();
    }
}

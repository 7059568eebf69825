package app.core;

/**
 * Has the server check an Alipay authorization: the auth code, the Alipay user id and the sign
 * that came with them.
 */
final class SubmitPaymentResultTask extends HttpUiTask<VerifyResponse> {

    final String code;
    final String openId;
    final String sign;

    SubmitPaymentResultTask(BaseActivity activity, RequestCallback<VerifyResponse> callback, String code,
                            String openId, String sign) {
        super(activity, callback);
        this.code = code;
        this.openId = openId;
        this.sign = sign;
    }

    @Override
    public Object run() {
        return verify();
    }

    public ApiResult<VerifyResponse> verify() {
        String url = ApiUrls.alipayVerifyUrl;
        return new RequestBuilder.Builder<VerifyResponse>()
                .setResultType(new LoadDataRequest(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("code", code)
                .addParam("openId", openId)
                .addParam("sign", sign)
                .build()
                .executeRequest();
    }
}

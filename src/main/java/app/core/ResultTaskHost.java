package app.core;

/**
 * Checks the SMS code of the trade password reset.
 */
final class ResultTaskHost extends HttpUiTask {
    final String dynamicCode;

    ResultTaskHost(BaseActivity activity, RequestCallback callback, String dynamicCode) {
        super(activity, callback);
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected Object run() {
        return verifySmsCode();
    }

    protected ApiResult<Void> verifySmsCode() {
        String url = ApiUrls.tradePasswordResetVerifySmsUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new ResultCall(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("dynamicCode", dynamicCode)
                .build().executeRequest();
    }
}

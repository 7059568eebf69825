package app.core;

/**
 * Posts an SMS code to the check url the calling screen was opened with.
 */
final class VerifyCodeSendTask extends HttpUiTask {
    final String url;
    final String dynamicCode;

    VerifyCodeSendTask(BaseActivity activity, RequestCallback callback, String url, String dynamicCode) {
        super(activity, callback);
        this.url = url;
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected Object run() {
        return verifyCode();
    }

    protected ApiResult<Void> verifyCode() {
        return new RequestBuilder.Builder<Void>()
                .setResultType(new TypeReference<ApiResult<Void>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("dynamicCode", dynamicCode)
                .build().executeRequest();
    }
}

package app.core;

/**
 * Sends the SMS code for resetting the trade password to the given mobile number.
 */
final class BindTask extends HttpUiTask {
    final String mobile;

    BindTask(BaseActivity activity, RequestCallback callback, String mobile) {
        super(activity, callback);
        this.mobile = mobile;
    }

    @Override
    protected Object run() {
        return sendSmsCode();
    }

    protected ApiResult<Void> sendSmsCode() {
        String url = ApiUrls.tradePasswordResetSmsUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new TypeReference<ApiResult<Void>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("mobile", mobile)
                .build().executeRequest();
    }
}

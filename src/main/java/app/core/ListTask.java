package app.core;

/**
 * Checks the image code typed into ImageCodeDialog.
 */
final class ListTask extends HttpUiTask<ListResult> {

    final String captcha;

    ListTask(BaseActivity activity, RequestCallback<ListResult> callback, String captcha) {
        super(activity, callback);
        this.captcha = captcha;
    }

    @Override
    public Object run() {
        return verifyCaptcha();
    }

    public ApiResult<ListResult> verifyCaptcha() {
        String url = ApiUrls.verifyCaptchaUrl;
        return new RequestBuilder.Builder<ListResult>()
                .setResultType(new TypeReference<ApiResult<ListResult>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("captcha", captcha)
                .build().executeRequest();
    }
}

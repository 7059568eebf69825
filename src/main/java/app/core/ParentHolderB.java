package app.core;

/**
 * Logs in with the code WeChat returned from its authorization.
 */
final class ParentHolderB extends HttpUiTask<FetchDataResult> {

    final String code;

    ParentHolderB(BaseActivity activity, RequestCallback<FetchDataResult> callback, String code) {
        super(activity, callback);
        this.code = code;
    }

    @Override
    public Object run() {
        return requestLogin();
    }

    public ApiResult<FetchDataResult> requestLogin() {
        String url = ApiUrls.wechatCallbackAuthUrl;
        return new RequestBuilder.Builder<FetchDataResult>()
                .setResultType(new UserCallback(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("code", code)
                .build()
                .executeRequest();
    }
}

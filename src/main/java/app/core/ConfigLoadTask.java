/*
 * Posts to the credits summary URL on a background task. It stores the returned data in
 * AppSession, or clears it when the request fails, and posts a home refresh event after every
 * completed request. deliverResult ignores the result, so the session is the only place the
 * outcome is visible.
 */
package app.core;

/**
 * Loads the credit summary and stores it in the session.<br>
 */
final class ConfigLoadTask extends HttpUiTask<CreditData> {

    ConfigLoadTask(BaseActivity ctx) {
        super(ctx);
    }

    @Override
    protected ApiResult<CreditData> run() {
        return loadConfig();
    }

    @Override
    protected void onSuccess(final Object result) {
        // Forwards the result unchecked to deliverResult, which does nothing with it.
        deliverResult((ApiResult<CreditData>) result);
    }

    @Override
    protected void onError(Throwable e) {
        // When the request throws, the apply data is still cleared and home is still refreshed,
        // the same as the unsuccessful branch of loadConfig.
        AppSession.getInstance().setApplyData(null);
        AccountEvents.postRefreshHome();
    }

    @Override
    protected void deliverResult(ApiResult<CreditData> data) {
        // ignore it
    }

    protected ApiResult<CreditData> loadConfig() {
        final String profileUrl = ApiUrls.creditsSummaryUrl;
        final RequestBuilder.Builder<CreditData> builder = new RequestBuilder.Builder<>();
        final RequestBuilder<CreditData> request = builder
                .setResultType(new LoadListRequest(ConfigLoadTask.this))
                .setMethod(HttpMethod.POST)
                .setUrl(profileUrl)
                .build();
        final ApiResult<CreditData> result = request.executeRequest();
        // Both branches post the refresh after updating the session, so listeners read the new
        // value.
        if (result.isSuccess()) {
            AppSession.getInstance().setApplyData(result.getData());
            AccountEvents.postRefreshHome();
        } else {
            AppSession.getInstance().setApplyData(null);
            AccountEvents.postRefreshHome();
        }
        return result;
    }
}

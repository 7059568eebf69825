package app.core;

/**
 * Loads the total number of unread messages.
 */
final class UnreadCountTask extends HttpUiTask {

    UnreadCountTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchCount();
    }

    protected ApiResult<UnreadCountResult> fetchCount() {
        String url = ApiUrls.unreadNumUrl;
        return new RequestBuilder.Builder<UnreadCountResult>()
                .setResultType(new TypeReference<ApiResult<UnreadCountResult>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }
}

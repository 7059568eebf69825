package app.core;

/**
 * Loads the message types with their unread counts.
 */
final class MsgTypeListTask extends HttpUiTask {

    MsgTypeListTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchTypes();
    }

    protected ApiResult<MsgTypeListResult> fetchTypes() {
        String url = ApiUrls.messageTypeListUrl;
        return new RequestBuilder.Builder<MsgTypeListResult>()
                .setResultType(new TypeReference<ApiResult<MsgTypeListResult>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }
}

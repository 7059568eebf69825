package app.core;

/**
 * Marks every message read.
 */
final class MarkAllReadTask extends HttpUiTask {

    MarkAllReadTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return markAllRead();
    }

    protected ApiResult<MarkReadResult> markAllRead() {
        String url = ApiUrls.messageReadAllUrl;
        return new RequestBuilder.Builder<MarkReadResult>()
                .setResultType(new TypeReference<ApiResult<MarkReadResult>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .build().executeRequest();
    }
}

package app.core;

/**
 * Loads one page of the messages of a type.
 */
final class MessageListTask extends HttpUiTask {
    final String messageType;
    final String page;
    final String pageSize;

    MessageListTask(BaseActivity activity, RequestCallback callback, String messageType, String page, String pageSize) {
        super(activity, callback);
        this.messageType = messageType;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected Object run() {
        return fetchPage();
    }

    protected ApiResult<MessageListBean> fetchPage() {
        String url = ApiUrls.messageListUrl;
        return new RequestBuilder.Builder<MessageListBean>()
                .setResultType(new TypeReference<ApiResult<MessageListBean>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("messageType", messageType)
                .addParam("page", page)
                .addParam("pageSize", pageSize)
                .build().executeRequest();
    }
}

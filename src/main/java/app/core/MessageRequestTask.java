package app.core;

final class MessageRequestTask extends HttpUiTask {
    final String messageType;

    MessageRequestTask(BaseActivity activity, RequestCallback callback, String messageType) {
        super(activity, callback);
        this.messageType = messageType;
    }

    @Override
    public Object run() {
        return requestMessage();
    }

    public ApiResult<Response> requestMessage() {
        String url = ApiConfig.messageUrl;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        // POSTs messageType as a parameter; the result is returned as-is, failures included, for
        // run() to hand back.
        return builder.responseType(new ServiceHolder(this)).method(HttpMethod.POST).url(url).param("messageType", messageType).build().execute();
    }
}

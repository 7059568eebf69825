/*
 * Background HTTP task that posts messageType to the message-read-by-type URL. run delegates to
 * requestMessage, and the response is typed through a ServiceHolder bound to this task, with the
 * ApiResult returned directly.
 */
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

    public ApiResult<ResponseData> requestMessage() {
        String url = ApiUrls.messageReadByTypeUrl;
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        return builder.setResultType(new ServiceHolder(this)).setMethod(HttpMethod.POST).setUrl(url).addParam("messageType", messageType).build().executeRequest();
    }
}

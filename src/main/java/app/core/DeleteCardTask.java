package app.core;

/**
 * Takes the default flag off a bank card; the answer has no data.
 */
final class DeleteCardTask extends HttpUiTask {
    final String cardId;

    DeleteCardTask(BaseActivity activity, RequestCallback callback, String cardId) {
        super(activity, callback);
        this.cardId = cardId;
    }

    @Override
    protected Object run() {
        return cancelDefault();
    }

    protected ApiResult<Void> cancelDefault() {
        String url = ApiUrls.bankCancelDefaultCardUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new RefreshTokenTask(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardId", cardId)
                .build().executeRequest();
    }
}

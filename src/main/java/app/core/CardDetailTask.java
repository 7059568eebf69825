package app.core;

final class CardDetailTask extends HttpUiTask {
    final String cardId;

    CardDetailTask(BaseActivity activity, RequestCallback callback, String cardId) {
        super(activity, callback);
        this.cardId = cardId;
    }

    @Override
    protected Object run() {
        return requestCardDetail();
    }

    /**
     * POSTs only cardId to ApiUrls.bankSetDefaultCardUrl. The response body type is Void, so only
     * the ApiResult envelope carries information.
     */
    protected ApiResult<Void> requestCardDetail() {
        String url = ApiUrls.bankSetDefaultCardUrl;

        ApiResult<Void> response = new RequestBuilder.Builder<Void>()
                .setResultType(new SubmitOrderTask(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardId", cardId)
                .build().executeRequest();
        return response;
    }
}

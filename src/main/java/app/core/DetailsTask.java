package app.core;

/**
 * Loads the user's bank card list.
 */
final class DetailsTask extends HttpUiTask {

    DetailsTask(BaseActivity context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected Object run() {
        return fetchCards();
    }

    protected ApiResult<CardListResponse> fetchCards() {
        String url = ApiUrls.bankCardsUrl;
        RequestBuilder<CardListResponse> request = new RequestBuilder.Builder<CardListResponse>()
                .setResultType(new FetchListCallback(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build();
        return request.executeRequest();
    }
}

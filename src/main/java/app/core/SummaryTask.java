package app.core;

/**
 * Loads the bank cards together with the CMB OneNet accounts.
 */
final class SummaryTask extends HttpUiTask {

    SummaryTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchSummary();
    }

    protected ApiResult<CardListResponse> fetchSummary() {
        String url = ApiUrls.getBankCardsAndOneNetsUrl;
        RequestBuilder<CardListResponse> request = new RequestBuilder.Builder<CardListResponse>()
                .setResultType(new BankCardListCallback4(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build();
        return request.executeRequest();
    }
}

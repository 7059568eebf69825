package app.core;

/**
 * Loads the list of banks a card can be added for.
 */
final class CardListTask extends HttpUiTask {

    CardListTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchBankOrgs();
    }

    protected ApiResult<CardListResult> fetchBankOrgs() {
        String url = ApiUrls.bankGetOrgsUrl;
        RequestBuilder<CardListResult> request = new RequestBuilder.Builder<CardListResult>()
                .setResultType(new SkuTaskWrapper(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build();
        return request.executeRequest();
    }
}

/*
 * Background task that loads details for a merchant, scene code and type with a cached GET
 * request. It hands the parsed result back through the HttpUiTask callback.
 */
package app.core;

final class CreditLifeTask extends HttpUiTask<CreditsResponse> {

    final String merchantId;
    final String scenceCode;
    final String creditLifeType;

    CreditLifeTask(BaseActivity session, RequestCallback<CreditsResponse> callback, String merchantId, String scenceCode, String creditLifeType) {
        super(session, callback);
        this.merchantId = merchantId;
        this.scenceCode = scenceCode;
        this.creditLifeType = creditLifeType;
    }

    @Override
    protected Object run() {
        return fetchCreditLife();
    }

    /**
     * Builds the request with caching enabled and the three fields as query parameters, then runs
     * it synchronously on the task's worker path.
     */
    protected ApiResult<CreditsResponse> fetchCreditLife() {
        String url = ApiUrls.offlineCreditsDetailUrl;
        RequestBuilder.Builder<CreditsResponse> builder = new RequestBuilder.Builder<>();
        // The parameter names are sent exactly as spelled here, including "scenceCode", so the
        // server-side keys must match them.
        RequestBuilder request = builder.setResultType(new ZhimaAuthTaskHolder(this)).setCacheEnabled(true).setMethod(HttpMethod.GET).setUrl(url).addParam("merchantId", merchantId).addParam("scenceCode", scenceCode).addParam("creditLifeType", creditLifeType).build();
        return request.executeRequest();
    }
}

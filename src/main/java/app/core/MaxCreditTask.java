package app.core;

/**
 * Asks for the largest credit the user can have in one offline scene (e.g. "XF_HOSPITAL_BEAUTY");
 * the scene code goes out under "scenceCode" like the other offline requests.
 */
final class MaxCreditTask extends HttpUiTask<CreditApplyInfo> {
    final String scenceCode;

    MaxCreditTask(BaseActivity activity, RequestCallback<CreditApplyInfo> callback, String scenceCode) {
        super(activity, callback);
        this.scenceCode = scenceCode;
    }

    @Override
    protected Object run() {
        return fetchMaxCredit();
    }

    protected ApiResult<CreditApplyInfo> fetchMaxCredit() {
        return new RequestBuilder.Builder<CreditApplyInfo>()
                .setResultType(new ProductTaskHolder(this))
                .setMethod(HttpMethod.GET)
                .setUrl(ApiUrls.offlineMaxAvailableCreditUrl)
                .addParam("scenceCode", scenceCode)
                .build().executeRequest();
    }
}

package app.core;

/**
 * Loads the amount due within the next days.
 */
final class NearBillTask extends HttpUiTask {

    NearBillTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchAmount();
    }

    protected ApiResult<RepayAmountInfo> fetchAmount() {
        String url = ApiUrls.nearBillsTotalAmountUrl;
        return new RequestBuilder.Builder<RepayAmountInfo>()
                .setResultType(new TypeReference<ApiResult<RepayAmountInfo>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }
}

/*
 * Fetches the merchant list for a category and city with a cached GET request. The request runs
 * synchronously inside run, which returns the resulting ApiResult.
 */
package app.core;

final class MerchantQueryTask extends HttpUiTask {

    final String classifyId;
    final String cityId;
    final String gpsAvailable;
    final String merchantType;

    MerchantQueryTask(BaseActivity activity,
                      RequestCallback callback, String classifyId, String cityId, String gpsAvailable, String merchantType) {
        super(activity, callback);
        this.classifyId = classifyId;
        this.cityId = cityId;
        this.gpsAvailable = gpsAvailable;
        this.merchantType = merchantType;
    }

    @Override
    protected Object run() {
        return buildRequest();
    }

    /**
     * Sends the four constructor values as request parameters under the names shown.
     * UserInfoCallback4, built around this task, supplies the MerchantListResponse result type.
     */
    protected ApiResult<MerchantListResponse> buildRequest() {
        String url = ApiUrls.merchantListUrl;
        return new RequestBuilder.Builder<MerchantListResponse>()
                .setResultType(new UserInfoCallback4(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("classifyId", classifyId)
                .addParam("cityId", cityId)
                .addParam("gpsAvailable", gpsAvailable)
                .addParam("merchantType", merchantType)
                .build().executeRequest();
    }

}

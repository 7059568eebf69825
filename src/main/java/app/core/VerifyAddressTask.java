package app.core;

/**
 * Loads the schools of a city, for campus addresses.
 */
final class VerifyAddressTask extends HttpUiTask {
    final String cityId;
    final String provinceId;

    VerifyAddressTask(BaseActivity activity, RequestCallback callback, String cityId, String provinceId) {
        super(activity, callback);
        this.cityId = cityId;
        this.provinceId = provinceId;
    }

    @Override
    protected Object run() {
        return fetchSchools();
    }

    protected ApiResult<SchoolListResult> fetchSchools() {
        String url = ApiUrls.schoolListUrl;
        return new RequestBuilder.Builder<SchoolListResult>()
                .setResultType(new TypeReference<ApiResult<SchoolListResult>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("provinceId", provinceId)
                .addParam("cityId", cityId)
                .build().executeRequest();
    }
}

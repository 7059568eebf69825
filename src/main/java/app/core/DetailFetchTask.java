package app.core;

/**
 * Loads the cities where a merchant class is open.
 */
final class DetailFetchTask extends HttpUiTask {
    final String classifyId;

    DetailFetchTask(BaseActivity activity, RequestCallback callback, String classifyId) {
        super(activity, callback);
        this.classifyId = classifyId;
    }

    @Override
    protected Object run() {
        return fetchCities();
    }

    protected ApiResult<CityData> fetchCities() {
        String url = ApiUrls.availableCityUrl;
        return new RequestBuilder.Builder<CityData>()
                .setResultType(new ResponseCallback(this))
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("classifyId", classifyId)
                .build().executeRequest();
    }
}

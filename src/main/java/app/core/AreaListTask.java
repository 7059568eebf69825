package app.core;

/**
 * Loads the address types (home, company, campus...).
 */
final class AreaListTask extends HttpUiTask {

    AreaListTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchTypes();
    }

    protected ApiResult<AreaListResult> fetchTypes() {
        String url = ApiUrls.addressTypeUrl;
        return new RequestBuilder.Builder<AreaListResult>()
                .setResultType(new TypeReference<ApiResult<AreaListResult>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }
}

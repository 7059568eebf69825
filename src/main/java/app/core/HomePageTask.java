package app.core;

/**
 * Loads the home page sections.
 */
final class HomePageTask extends HttpUiTask {

    HomePageTask(BaseActivity activity, RequestCallback callback) {
        super(activity, callback);
    }

    @Override
    protected Object run() {
        return fetchHomePage();
    }

    protected ApiResult<ProductList> fetchHomePage() {
        String url = ApiUrls.homepageUrl;
        return new RequestBuilder.Builder<ProductList>()
                .setResultType(new TypeReference<ApiResult<ProductList>>() {})
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build().executeRequest();
    }
}

/*
 * Builds a cached GET for the section list, first hands any cached reply to deliverCachedData,
 * then returns what loadCacheOrNetwork gives. The caller context is kept because both cache calls
 * read through it.
 */
package app.core;

final class FetchSectionListTask extends HttpUiTask {

    final BaseActivity callerContext;

    FetchSectionListTask(BaseActivity context, RequestCallback callback, BaseActivity caller){
        super(context, callback);
        this.callerContext = caller;
    }

    @Override
    protected Object run(){
        return fetchSectionList();
    }

    protected ApiResult<SectionListResponse> fetchSectionList() {
        String url = ApiUrls.creditLifeLoanPageUrl;
        RequestBuilder<SectionListResponse> request = new RequestBuilder.Builder<SectionListResponse>()
                .setResultType(new ApiResultCallback(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .build();

        // Runs before loadCacheOrNetwork, so any cached data is passed on before the final result
        // is returned.
        deliverCachedData(request.getCachedResponse(callerContext));
        return request.loadCacheOrNetwork(callerContext);
    }
}

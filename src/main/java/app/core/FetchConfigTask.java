/*
 * HTTP task whose run builds a GET to ApiUrls.cmbIsSupportOneNetUrl with caching disabled and
 * returns the resulting ApiResult<OneNetConfig>.
 */
package app.core;

final class FetchConfigTask extends HttpUiTask {

    final BaseActivity responseHandler;

    FetchConfigTask(BaseActivity context, RequestCallback callback, BaseActivity responseHandler) {
        super(context, callback);
        this.responseHandler = responseHandler;
    }

    @Override
    protected Object run() {
       return fetchConfig();
    }

    protected ApiResult<OneNetConfig> fetchConfig(){
        String url = ApiUrls.cmbIsSupportOneNetUrl;
        RequestBuilder<OneNetConfig> builder = new RequestBuilder.Builder<OneNetConfig>().setResultType(new FetchConfigCallback(this))
                .setCacheEnabled(false)
                .setMethod(HttpMethod.GET).setUrl(url)
                .build();
        // Unlike the sibling tasks, this loads through loadCacheOrNetwork with the separate
        // responseHandler activity instead of executeRequest.
        return builder.loadCacheOrNetwork (responseHandler);
    }
}

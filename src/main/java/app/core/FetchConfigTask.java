package app.core;

final class FetchConfigTask extends ApiTask {

    final BaseActivity responseHandler;

    FetchConfigTask(BaseActivity context, ResultCallback2 callback, BaseActivity responseHandler) {
        super(context, callback);
        this.responseHandler = responseHandler;
    }

    @Override
    protected Object run() {
       return fetchConfig();
    }

    /**
     * Unlike the sibling tasks, this disables caching on the builder and loads through
     * loadCacheOrNetwork with the separate responseHandler activity.
     */
    protected ApiResponse<OneNetConfig> fetchConfig(){
        String url = ApiUrls.isSupportOneNetUrl;
        RequestBuilder<OneNetConfig> builder = new RequestBuilder.Builder<>().setResultType(new FetchConfigCallback(this))
                .setCacheEnabled(false)
                .setMethod(HttpMethod.GET).setUrl(url)
                .build();
        return builder.loadCacheOrNetwork (responseHandler);
    }
}

/*
 * Fetches the search page's hot words with a GET. Any cached reply is handed to the UI first, then
 * the cache-or-network result is returned as the task result.
 */
package app.core;

/**
 * 搜索页面的热词获取
 *
 */
final class HotWordRequest extends HttpUiTask {
    final BaseActivity client;
    
    HotWordRequest(BaseActivity owner, RequestCallback callback,
            BaseActivity client) {
        super(owner, callback);
        this.client = client;
    }
    
    @Override
    protected Object run() {
        return fetchHotWords();
    }
    
    protected ApiResult<HotWordResponse> fetchHotWords() {
        String url = ApiUrls.hotSearchWordsUrl;
        RequestBuilder request = new RequestBuilder.Builder<HotWordResponse>()
                .setResultType(new TaskRequestCallback(this))
                .setMethod(HttpMethod.GET).setUrl(url).build();
        // The client activity is the context for both the cache read and the network load. The
        // cached copy goes out before the possibly slower network call.
        deliverCachedData(request.getCachedResponse(client));
        return request.loadCacheOrNetwork(client);
    }
}

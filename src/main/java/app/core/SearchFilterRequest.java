/*
 * Fetches the search filter options with a GET. Any cached reply reaches the UI before the
 * cache-or-network result is returned. SearchFilterTypeRef supplies the generic type.
 */
package app.core;

/**
 * 搜索筛选条件获取
 *
 */
final class SearchFilterRequest extends HttpUiTask {
  final BaseActivity client;

  SearchFilterRequest(BaseActivity owner, RequestCallback callback,
                      BaseActivity client) {
    super(owner, callback);
    this.client = client;
  }

  @Override
  protected Object run() {
    return fetchSearchFilters();
  }

  protected ApiResult<SearchFilters> fetchSearchFilters() {
    String url = ApiUrls.searchFilterUrl;
    RequestBuilder request = new RequestBuilder.Builder<SearchFilters>()
        .setResultType(new SearchFilterTypeRef(this))
        .setMethod(HttpMethod.GET).setUrl(url).build();
    deliverCachedData(request.getCachedResponse(client));
    return request.loadCacheOrNetwork(client);
  }
}

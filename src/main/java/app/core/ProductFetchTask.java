/*
 * Loads the buy page section list with a cached GET request. fetch first hands any cached response
 * to deliverCachedData, then returns the result of loadCacheOrNetwork as the task's outcome.
 */
package app.core;

final class ProductFetchTask extends HttpUiTask {
  final BaseActivity session;

  ProductFetchTask(BaseActivity activity, ResultCallback callback, BaseActivity session)
  {
    super(activity, callback);
    this.session = session;
  }

  @Override
  protected Object run()
  {
    return fetch();
  }

  protected ApiResult<SectionListResponse2> fetch()
  {
    String url = ApiUrls.buyPageUrl;
    RequestBuilder request = new RequestBuilder.Builder<SectionListResponse2>()
            .setResultType(new ResponseCallbackA(this)).setCacheEnabled(true).setMethod(HttpMethod.GET).setUrl(url).build();


    // Delivering the cache before the load lets stored data arrive ahead of the network result.
    deliverCachedData(request.getCachedResponse(this.session));
    return request.loadCacheOrNetwork(this.session);
  }
}

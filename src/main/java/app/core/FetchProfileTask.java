/*
 * POSTs to ApiUrls.myInfoUrl for the profile. It first passes any stored response for the session
 * to deliverCachedData, then returns what loadCacheOrNetwork yields as the task's result.
 */
package app.core;

final class FetchProfileTask extends HttpUiTask {

  final BaseActivity session;

  FetchProfileTask(BaseActivity context, RequestCallback callback, BaseActivity session) {
    super(context, callback);
    this.session = session;
  }

  @Override
  protected Object run() {
    return performRequest();
  }

  protected ApiResult<ProfileResponse> performRequest() {
    String url = ApiUrls.myInfoUrl;
    RequestBuilder request = new RequestBuilder.Builder<ProfileResponse>()
        .setResultType(new FetchProfileCallback(this))
        .setMethod(HttpMethod.POST)
        .setUrl(url)
        .build();
    // The cache lookup and delivery come before loadCacheOrNetwork, so whatever deliverCachedData
    // does with the stored value happens before the final result exists.
    ApiResult<ProfileResponse> extant = request.getCachedResponse(session);
    deliverCachedData(extant);
    return request.loadCacheOrNetwork(session);
  }
}

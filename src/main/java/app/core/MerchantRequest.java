/*
 * Fetches the selectable merchant list with a GET. Any cached reply goes to the UI first, and then
 * the cache-or-network result is returned. MerchantTypeRef gives the full generic type for
 * parsing.
 */
package app.core;

/**
 * 可选商户列表获取
 *
 */
final class MerchantRequest extends HttpUiTask {
  final BaseActivity client;

  MerchantRequest(BaseActivity owner, RequestCallback callback,
                  BaseActivity client) {
    super(owner, callback);
    this.client = client;
  }

  @Override
  protected Object run() {
    return fetchMerchants();
  }

  protected ApiResult<MerchantResponse> fetchMerchants() {
    String url = ApiUrls.selectableMerchantUrl;
    RequestBuilder request = new RequestBuilder.Builder<MerchantResponse>()
        .setResultType(new MerchantTypeRef(this))
        .setMethod(HttpMethod.GET).setUrl(url).build();
    deliverCachedData(request.getCachedResponse(client));
    return request.loadCacheOrNetwork(client);
  }
}

/*
 * Background HTTP task that fetches banners: run builds a GET request to the alternate banner list
 * URL with the view's banner id as a bannerIds[] parameter, executes it and returns the typed
 * ApiResult.
 */
package app.core;

class BannerLoadTask extends HttpUiTask {
  final BannerView banner;

  @Override
  protected Object run() {
    return buildRequest();
  }

  BannerLoadTask(BannerView banner, BaseActivity owner, RequestCallback callback) {
    super(owner, callback);
    this.banner = banner;
  }

  protected ApiResult<BannerResponse> buildRequest() {
    String url = ApiUrls.bannerListAltUrl;
    RequestBuilder.Builder builder = new RequestBuilder.Builder<>();
    // The handler is the type token that makes the response parse as ApiResult<BannerResponse>.
    builder.setResultType(new BannerResponseHandler(this))
        .setMethod(HttpMethod.GET)
        .addParam("bannerIds[]", banner.bannerId)
        .setUrl(url);
    return builder.build().executeRequest();
  }
}

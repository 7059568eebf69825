/*
 * Fetches banners with a GET to ApiUrls.bannerListAltUrl for two banner ids and returns the parsed
 * ApiResult<BannerResponse> as the task's result.
 */
package app.core;

final class BannerListTask extends HttpUiTask {

  BannerListTask(BaseActivity context, RequestCallback callback) {
    super(context, callback);
  }

  @Override
  protected Object run() {
    return performRequest();
  }

  protected ApiResult<BannerResponse> performRequest() {
    String url = ApiUrls.bannerListAltUrl;
    RequestBuilder.Builder<BannerResponse> builder = new RequestBuilder.Builder<>();
    // Both ids go under the same "bannerIds[]" key, one addParam call each.
    builder.setResultType(new BannerListCallback(this))
        .setMethod(HttpMethod.GET)
        .addParam("bannerIds[]", "0APP_AD_BANNER")
        .addParam("bannerIds[]", "0APP_HOLIDAY_BANNER")
        .setUrl(url);
    return builder.build().executeRequest();
  }
}

/*
 * Runs a cached GET to the banner list URL, sending one banner id as the array-style parameter
 * bannerIds[], and returns the parsed ApiResult as the task result.
 */
package app.core;

final class BannerFetchTask extends HttpUiTask {


    final String bannerId;

    BannerFetchTask(BaseActivity context, RequestCallback callback, String targetId) {
        super(context, callback);
        this.bannerId = targetId;
    }

    @Override
    protected Object run(){
        return fetchBanners();
    }

    protected ApiResult<BannerResponse2> fetchBanners() {
        String url = ApiUrls.bannerListUrl;
        // ResponseHolder carries the generic type needed to parse ApiResult<BannerResponse2>.
        RequestBuilder<BannerResponse2> request = new RequestBuilder.Builder<BannerResponse2>()
                .setResultType(new ResponseHolder(this))
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("bannerIds[]", bannerId)
                .build();
        return request.executeRequest();
    }
}

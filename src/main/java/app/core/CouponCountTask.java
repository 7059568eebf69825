package app.core;

/**
 * Counts the user's coupons in one status.
 */
final class CouponCountTask extends HttpUiTask {
    final String status;

    CouponCountTask(BaseActivity activity, RequestCallback callback, String status) {
        super(activity, callback);
        this.status = status;
    }

    @Override
    protected Object run() {
        return fetchCount();
    }

    protected ApiResult<CouponCountInfo> fetchCount() {
        String url = ApiUrls.myCouponsNumUrl;
        return new RequestBuilder.Builder<CouponCountInfo>()
                .setResultType(new TypeReference<ApiResult<CouponCountInfo>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("status", status)
                .build().executeRequest();
    }
}

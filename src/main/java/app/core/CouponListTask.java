/*
 * Background task that fetches the coupon list, optionally filtered by status. It pushes any
 * cached response to the caller first, then returns the cached or network result.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

final class CouponListTask extends HttpUiTask<CouponInfos> {

    final String status2;

    final BaseActivity session;

    CouponListTask(BaseActivity session, RequestCallback<CouponInfos> callback, String status2, BaseActivity activity) {
        super(session, callback);
        this.status2 = status2;
        this.session = activity;
    }

    @Override
    protected Object run() {
        return fetchCoupons();
    }

    protected ApiResult<CouponInfos> fetchCoupons() {
        String url = ApiUrls.myCouponsUrl;
        // Only the empty string omits the query. A null status2 is appended as "?status=null".
        String pathWithParams = !"".equals(status2) ? url + "?status=" + status2 : url;
        RequestBuilder.Builder<CouponInfos> builder = new RequestBuilder.Builder<>();
        builder.setResultType(new CouponListCallback2(this)).setMethod(HttpMethod.POST).setUrl(pathWithParams);
        RequestBuilder request = builder.build();
        // The cached data is delivered before the load, so the UI can show the cached list while
        // the network result is pending.
        deliverCachedData(request.getCachedResponse(session));
        return request.loadCacheOrNetwork(session);
    }
}

package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

/**
 * Task asking which coupons can be used for a cash loan of the given amount and period.
 */
final class CouponQueryCallback extends HttpUiTask<CouponInfos> {
    final String cashInstAmt;
    final String loanPeriod;
    final String status;

    CouponQueryCallback(BaseActivity activity, RequestCallback<CouponInfos> callback, String cashInstAmt,
                        String loanPeriod, String status) {
        super(activity, callback);
        this.cashInstAmt = cashInstAmt;
        this.loanPeriod = loanPeriod;
        this.status = status;
    }

    @Override
    protected Object run() {
        return fetchCoupons();
    }

    protected ApiResult<CouponInfos> fetchCoupons() {
        String url = ApiUrls.moneyUsableCouponsUrl;
        return new RequestBuilder.Builder<CouponInfos>()
                .setResultType(new CouponQueryTaskHolder(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cashInstAmt", cashInstAmt)
                .addParam("loanPeriod", loanPeriod)
                .addParam("status", status)
                .build().executeRequest();
    }
}

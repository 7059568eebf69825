/*
 * Background UI task that posts a merchant id, product id and transaction amount to the product
 * award URL and returns the parsed coupon information. The constructor only stores the three
 * values. run delegates to fetchCouponInfos, which builds a POST request whose result type is a
 * CouponListLoader tied to this task.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

/**
 *
 * 查询优惠券信息
 *
 */
final class CouponInfoQueryTask extends HttpUiTask<CouponInfos> {

    final String merchantId;
    final String productId;
    final String transactionAmount;

    CouponInfoQueryTask(final BaseActivity act,
                        final RequestCallback<CouponInfos> requestCallback,
                        final String merchantId, final String productId, final String transactionAmount) {
        super(act, requestCallback);

        this.merchantId = merchantId;
        this.productId = productId;
        this.transactionAmount = transactionAmount;
    }

    @Override
    protected ApiResult<CouponInfos> run() {
        return fetchCouponInfos();
    }

    protected ApiResult<CouponInfos> fetchCouponInfos() {

        String url = ApiUrls.productAwardUrl;

        RequestBuilder.Builder<CouponInfos> builder
                = new RequestBuilder.Builder<CouponInfos>();
        // transactionAmount is sent under the key tranAmt, while the other two values keep their
        // field names as keys.
        RequestBuilder<CouponInfos> req = builder
                .setResultType(new CouponListLoader(this))
                .setMethod(HttpMethod.POST)
                .addParam("merchantId",  merchantId)
                .addParam("productId", productId)
                .addParam("tranAmt", transactionAmount)
                .setUrl(url)
                .build();

        return req.executeRequest();
    }
}

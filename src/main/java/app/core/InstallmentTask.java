/*
 * Background task that posts order and installment details to the usable-coupons endpoint and
 * returns the parsed CouponInfos result.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

final class InstallmentTask extends HttpUiTask<CouponInfos> {

    /**
     * All eight string fields are sent unchanged as POST parameters of the same name. Null values
     * are passed to addParam as they are.
     */
    final String installAmt;

    final String merchantId;

    final String monthCount;

    final String oncePercent;

    final String orderAmt;

    final String orderType;

    final String productCategoryId;

    final String productId;

    /**
     * Field order follows the parameter list one to one, and CouponLoader.loadInstallmentPlan
     * relies on this order.
     */
    InstallmentTask(
            BaseActivity session, RequestCallback<CouponInfos> callback,
            String installAmt, String merchantId, String monthCount, String oncePercent, String orderAmt,
            String orderType, String productCategoryId, String productId) {
        super(session, callback);
        this.installAmt = installAmt;
        this.merchantId = merchantId;
        this.monthCount = monthCount;
        this.oncePercent = oncePercent;
        this.orderAmt = orderAmt;
        this.orderType = orderType;
        this.productCategoryId = productCategoryId;
        this.productId = productId;
    }

    @Override
    protected Object run() {
        return createInstallment();
    }

    /**
     * Unlike the cached GET tasks, this POST sets no cache flag and skips delivering cached data.
     * It always goes through executeRequest.
     */
    protected ApiResult<CouponInfos> createInstallment() {
        String url = ApiUrls.orderUsableCouponsUrl;
        RequestBuilder.Builder<CouponInfos> builder = new RequestBuilder.Builder<>();
        builder.setResultType(new CouponInfoTaskHolder(this)).setMethod(HttpMethod.POST)
                .addParam("installAmt", installAmt).addParam("merchantId", merchantId)
                .addParam("monthCount", monthCount).addParam("oncePercent", oncePercent)
                .addParam("orderAmt", orderAmt).addParam("orderType", orderType)
                .addParam("productCategoryId", productCategoryId).addParam("productId", productId)
                .setUrl(url);
        RequestBuilder request = builder.build();
        return request.executeRequest();
    }
}

/*
 * Background HTTP task that asks the repayment usable-coupons endpoint which coupons apply, given
 * a repay type and ten parallel lists of per-order values. HttpUiTask calls run, which builds a
 * POST through RequestBuilder.Builder, adds every list element as a form parameter, and executes
 * the request. The ApiResult<CouponInfos> is returned from run to the HttpUiTask base class, which
 * was constructed with the caller's activity and RequestCallback.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

final class CouponListTask2 extends HttpUiTask {

	final String repayType;
	/**
	 * Raw lists whose elements are cast to String when sent, so any other element type throws
	 * ClassCastException; all ten are iterated unconditionally, so none may be null.
	 */
	final java.util.List businessTypes;
	final java.util.List debtDates;
	final java.util.List discountFlags;
	final java.util.List feeAmts;
	final java.util.List installCnts;
	final java.util.List onTimeNums;
	final java.util.List orderNos;
	final java.util.List principalAmts;
	final java.util.List productCodes;
	final java.util.List interestAmts;

	/**
	 * The lists are stored by reference, so changes made to them before run executes change what
	 * is sent.
	 */
	CouponListTask2(final BaseActivity activity,
			final RequestCallback<CouponInfos> callback,
			final String repayType,
			final java.util.List businessTypes,
			final java.util.List debtDates,
			final java.util.List discountFlags,
			final java.util.List feeAmts,
			final java.util.List installCnts,
			final java.util.List onTimeNums,
			final java.util.List orderNos,
			final java.util.List principalAmts,
			final java.util.List productCodes,
			final java.util.List interestAmts) {
		super(activity, callback);
		this.repayType = repayType;
		this.businessTypes = businessTypes;
		this.debtDates = debtDates;
		this.discountFlags = discountFlags;
		this.feeAmts = feeAmts;
		this.installCnts = installCnts;
		this.onTimeNums = onTimeNums;
		this.orderNos = orderNos;
		this.principalAmts = principalAmts;
		this.productCodes = productCodes;
		this.interestAmts = interestAmts;
	}

	@Override
	protected Object run() {
		return fetchCoupons();
	}

	protected ApiResult<CouponInfos> fetchCoupons() {
        String url = ApiUrls.repaymentUsableCouponsUrl;
        RequestBuilder.Builder<CouponInfos> builder = new RequestBuilder.Builder<>();
        // setResultType receives a CouponCallback bound to this task, and repayType is sent as a
        // single parameter ahead of the lists.
        builder.setResultType(new CouponCallback(this))
                .setMethod(HttpMethod.POST)
                .addParam("repayType", repayType)
                .setUrl(url);
        // addParam is called once per element under the same key with a [] suffix, in list order.
        // For example, orderNos ["A","B"] gives orderNoList[]=A and then orderNoList[]=B, and an
        // empty list adds nothing for its key.
        java.util.Iterator iterator =  businessTypes.iterator();
        while (iterator.hasNext()){
            builder.addParam( "businessTypeList[]", (String)iterator.next());
        }
        iterator = debtDates.iterator();
        while (iterator.hasNext()){
            builder.addParam( "debtDateList[]", (String)iterator.next());
        }
        iterator = discountFlags.iterator();
        while (iterator.hasNext()){
            builder.addParam( "discountFlagList[]", (String)iterator.next());
        }
        iterator = feeAmts.iterator();
        while (iterator.hasNext()){
            builder.addParam( "feeAmtList[]", (String)iterator.next());
        }
        iterator = installCnts.iterator();
        while (iterator.hasNext()){
            builder.addParam( "installCntList[]", (String)iterator.next());
        }
        iterator = onTimeNums.iterator();
        while (iterator.hasNext()){
            builder.addParam( "onTimeNumList[]", (String)iterator.next());
        }
        iterator = orderNos.iterator();
        while (iterator.hasNext()){
            builder.addParam( "orderNoList[]", (String)iterator.next());
        }
        iterator = principalAmts.iterator();
        while (iterator.hasNext()){
            builder.addParam( "principalAmtList[]", (String)iterator.next());
        }
        iterator = productCodes.iterator();
        while (iterator.hasNext()){
            builder.addParam( "productCodeList[]", (String)iterator.next());
        }
        iterator = interestAmts.iterator();
        while (iterator.hasNext()){
            builder.addParam( "interestAmtList[]", (String)iterator.next());
        }
        RequestBuilder<CouponInfos> httpRequest = builder.build();
        // Goes straight to executeRequest with no cache lookup, unlike the red packet info task.
        return httpRequest.executeRequest();
    }
}

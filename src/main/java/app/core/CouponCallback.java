/*
 * TypeReference subclass typed as ApiResult of CouponInfos that keeps the CouponListTask2 it was
 * made for.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

class CouponCallback extends TypeReference<ApiResult<CouponInfos>> {
    final CouponListTask2 outer;

    CouponCallback(final CouponListTask2 couponListTask) {
        super();
        this.outer = couponListTask;
    }
}

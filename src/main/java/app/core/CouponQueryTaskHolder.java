/*
 * Subclasses TypeReference for ApiResult<CouponInfos> and keeps the CouponQueryCallback passed in.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

class CouponQueryTaskHolder extends
    TypeReference<ApiResult<CouponInfos>> {
    final CouponQueryCallback target;

    CouponQueryTaskHolder(CouponQueryCallback callback) {
        super();
        target = callback;
    }
}

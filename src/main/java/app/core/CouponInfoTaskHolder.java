/*
 * Subclasses TypeReference for ApiResult<CouponInfos> and keeps the InstallmentTask passed in.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

class CouponInfoTaskHolder extends
    TypeReference<ApiResult<CouponInfos>> {

    final InstallmentTask owner;

    CouponInfoTaskHolder(InstallmentTask act) {
        super();
        owner = act;
    }
}

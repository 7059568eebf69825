package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

/**
 * Type token for parsing ApiResult<CouponInfos>; keeps its coupon list task.
 */
class CouponListCallback2 extends TypeReference<ApiResult<CouponInfos>> {

    final CouponListTask task;

    CouponListCallback2(CouponListTask task) {
        this.task = task;
    }
}

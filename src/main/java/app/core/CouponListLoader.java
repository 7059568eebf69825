/*
 * Subclass of TypeReference that fixes the generic type ApiResult<CouponInfos> and keeps the
 * CouponInfoQueryTask it was created for.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

/**
 * 优惠券数据加载
 */
class CouponListLoader extends TypeReference<ApiResult<CouponInfos>> {

    final CouponInfoQueryTask fragment;

    CouponListLoader(CouponInfoQueryTask fragment) {
        this.fragment = fragment;
    }
}

/*
 * Processes a coupon list response for LoanActivity. It keeps the full list on the owner, counts
 * the usable coupons, and updates the coupon line with that count or a fallback text. When
 * constructed with refresh set, a successful load also triggers a recalculation. Failures only set
 * the fallback text.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.obverix.muapp.model.mycenter.CouponInfos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CouponLoadCallback implements RequestCallback<CouponInfos> {
    final LoanActivity owner;
    final TextView view;
    final boolean refresh;

    CouponLoadCallback(LoanActivity owner, TextView view, boolean refresh) {
        this.owner = owner;
        this.view = view;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final BaseActivity activity, final CouponInfos response) {
        onCouponsLoaded(activity, response);
    }

    public void onCouponsLoaded(final BaseActivity activity, final CouponInfos response) {
        // A null list is treated as empty, so the loop and the count work either way.
        Iterator<CouponInfo> iterator = response.getCouponList() != null
                ? response.getCouponList().iterator() : new ArrayList<CouponInfo>().iterator();
        List<CouponInfo> availableCoupons = new ArrayList<>();

        while (iterator.hasNext()) {
            CouponInfo couponInfo = iterator.next();
            if (couponInfo.isUsable()) {
                availableCoupons.add(couponInfo);
            }
        }
        // The owner's list is only replaced when the response carries one. A null list keeps the
        // previous coupons.
        if (response.getCouponList() != null) {
            owner.coupons = response.getCouponList();
        }

        // There are three cases. With 3 usable coupons of 5 it shows "3张可用优惠券", with 0 usable of 5
        // it shows "未使用优惠券", and with an empty or missing list it shows "无可用优惠券".
        if (0 < availableCoupons.size()) {
            // Only this branch makes the coupon layout visible, and it writes to the passed view
            // rather than through showCouponText.
            owner.couponLayout.setVisibility(View.VISIBLE);
            view.setText(availableCoupons.size() + "张可用优惠券");
        } else if (response.getCouponList() != null && 0 < response.getCouponList().size()) {
            owner.showCouponText("未使用优惠券");
        } else {
            owner.showCouponText("无可用优惠券");
        }
        // Runs after owner.coupons has been updated above.
        if (refresh) {
            owner.updateCalcState();
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo errorResult) {
        // Request failures fall back to the same text as a list with no usable coupons.
        owner.showCouponText("未使用优惠券");
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        owner.showCouponText("未使用优惠券");
    }
}

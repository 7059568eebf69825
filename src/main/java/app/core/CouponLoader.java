/*
 * Static entry points for coupon requests. Each method builds the matching HttpUiTask with the
 * activity and callback and starts it at once, so results arrive only through the callback.
 */
package app.core;

import com.obverix.muapp.model.mycenter.CouponInfos;

import java.util.List;

public class CouponLoader {

    /**
     * The same activity is passed both as the base task session and as the session used for cache
     * lookups.
     */
    public static void loadCoupons(BaseActivity session, String status, RequestCallback<CouponInfos> callback) {
        new CouponListTask(session, callback, status, session).start();
    }

    /**
     * Arguments are forwarded in the same order as the InstallmentTask constructor expects, so
     * reordering either side sends values under the wrong parameter names.
     */
    public static void loadInstallmentPlan(BaseActivity session, String installAmt, String merchantId,
            String monthCount, String oncePercent, String orderAmt, String orderType, String productCategoryId,
            String productId, RequestCallback<CouponInfos> callback) {
        new InstallmentTask(session, callback, installAmt, merchantId, monthCount, oncePercent, orderAmt, orderType,
                productCategoryId, productId).start();
    }

    /**
     * When virtual is false, the progress indicator is turned off before starting. When it is
     * true, the task keeps its default progress setting.
     */
    public static void loadCouponsCached(BaseActivity session, String merchantId, String productId, String status, boolean virtual, RequestCallback<CouponInfos> callback) {
        HttpUiTask<CouponInfos> queryCallback = new CouponQueryCallback(session, callback, merchantId, productId, status);
        if (!virtual) {
            queryCallback.setShowProgress(false);
        }
        queryCallback.start();

    }

    /**
     * Delegates to CouponInfoQueryTask, with categoryId taking the place of a product id.
     */
    public static void loadCouponsByStatus(BaseActivity session, String merchantId, String categoryId, String status, RequestCallback<CouponInfos> callback) {
        new CouponInfoQueryTask(session, callback, merchantId, categoryId, status).start();

    }

    /**
     * Each list is passed straight through to CouponListTask2, together with sortType, in the
     * order shown.
     */
    public static void loadProductCoupons(BaseActivity session,
            List<String> productIds,
            List<String> merchantIds, List<String> orderTypes, List<String> orderAmounts,
            List<String> monthCounts, List<String> installmentRates, List<String> installmentAmounts,
            List<String> tradeTypes, List<String> oncePercents, List<String> categoryIds,
            String sortType,
            RequestCallback<CouponInfos> callback) {
        new CouponListTask2(session, callback, sortType, productIds, merchantIds,
                orderTypes, orderAmounts, monthCounts, installmentRates, installmentAmounts,
                tradeTypes, oncePercents, categoryIds).start();

    }

}

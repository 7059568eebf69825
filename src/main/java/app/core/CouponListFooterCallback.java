/*
 * Banner callback for the coupon list footer. It shows the first banner item through
 * BannerLoadCallback. It removes the footer view from the list whenever there is nothing to show
 * or the request fails.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;

/**
 * 优惠券列表广告位回调
 */
public class CouponListFooterCallback extends BannerLoadCallback {
    final CouponActivity activity;

    /**
     * 优惠页面脚坠广告位回调
     * @param activity
     * @param bannerImageView
     */
    public CouponListFooterCallback(CouponActivity activity, BannerView bannerImageView) {
        super(bannerImageView);
        this.activity = activity;
    }

    /**
     * 请求成功显示广告位，没有广告时移除优惠列表脚坠广告位
     * @param activity
     * @param result
     */
    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        BannerResponse response = (BannerResponse) result;

        showBanner(activity, response);
    }

    @Override
    public void showBanner(final BaseActivity activity, BannerResponse response) {
        // The parent shows the banner when a first item exists. The checks below repeat its
        // conditions, so each case it skips also removes the footer.
        super.showBanner(activity, response);

        // Each early return removes the same footer view. For example, a response whose first
        // group has an empty item list hits the second check. A valid first item falls through and
        // the footer stays.
        if (response == null || response.getBanners() == null || response.getBanners().size() <= 0) {
            this.activity.mCouponListView.removeFooterView(CouponActivity.getFooterBanner(this.activity));
            return;
        }

        if (response.getBanners().get(0).getItems() == null || response.getBanners().get(0).getItems().size() <= 0) {
            this.activity.mCouponListView.removeFooterView(CouponActivity.getFooterBanner(this.activity));
            return;
        }

        final BannerItem banner = response.getBanners().get(0).getItems().get(0);

        if (banner == null) {
            this.activity.mCouponListView.removeFooterView(CouponActivity.getFooterBanner(this.activity));
            return;
        }
    }

    /**
     * 请求失败移除优惠列表脚坠广告位
     * @param activity
     * @param result
     */
    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        // The parent does nothing here. Removing the footer keeps an empty ad slot out of the
        // list.
        super.onResponse(activity, result);
        this.activity.mCouponListView.removeFooterView(CouponActivity.getFooterBanner(this.activity));
    }

    /**
     * 请求失败移除优惠列表脚坠广告位
     * @param activity
     * @param error
     */
    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
        this.activity.mCouponListView.removeFooterView(CouponActivity.getFooterBanner(this.activity));
    }
}

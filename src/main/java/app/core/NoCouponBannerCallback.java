/*
 * Banner callback for CouponActivity's empty-coupon state. It lets BannerLoadCallback show the
 * first banner item. It hides mNoCouponBanner when the response has a banner group but no usable
 * first item. The error and failure paths keep the parent's do-nothing behaviour.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;

/**
 * 没有优惠券广告位回调
 */
public class NoCouponBannerCallback extends BannerLoadCallback {
    final CouponActivity activity;

    public NoCouponBannerCallback(CouponActivity activity, BannerView bannerImageView) {
        super(bannerImageView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        BannerResponse response = (BannerResponse) result;

        showBanner(activity, response);
    }

    @Override
    public void showBanner(final BaseActivity activity, BannerResponse response) {
        super.showBanner(activity, response);

        // A missing or empty group list returns without hiding anything, so mNoCouponBanner keeps
        // whatever visibility it had.
        if (response == null || response.getBanners() == null || response.getBanners().size() <= 0) {
            return;
        }

        if (response.getBanners().get(0).getItems() == null || response.getBanners().get(0).getItems().size() <= 0) {
            // INVISIBLE hides the view but keeps its layout space.
            this.activity.mNoCouponBanner.setVisibility(View.INVISIBLE);
            return;
        }

        final BannerItem banner = response.getBanners().get(0).getItems().get(0);

        if (banner == null) {
            this.activity.mNoCouponBanner.setVisibility(View.INVISIBLE);
            return;
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        super.onResponse(activity, result);
    }

    /**
     * 网络请求错误
     * @param activity
     * @param error
     */
    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
    }
}

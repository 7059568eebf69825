/*
 * Request callback that draws an ad banner response into one BannerView. On success it casts the
 * result to BannerResponse and shows only the first item of the first banner group, with a
 * BannerClickListener for navigation. The error and failure callbacks do nothing here, and
 * subclasses extend them.
 */
package app.core;

import android.view.View;

/**
 * 获取广告位回调
 */
public abstract class BannerLoadCallback implements RequestCallback {


    private BannerView imageView;

    public BannerLoadCallback(BannerView bannerImageView) {
        this.imageView = bannerImageView;
    }

    /**
     * 显示Banner
     */
    public void showBanner(final BaseActivity activity, BannerResponse response) {
        // Each missing level returns early and leaves the view's image, listener and visibility as
        // they were. The levels are checked in order: a null response, a null or empty group list,
        // a null or empty item list, then a null first item.
        if (response == null || response.getBanners() == null || response.getBanners().size() <= 0) {
            return;
        }

        if (response.getBanners().get(0).getItems() == null || response.getBanners().get(0).getItems().size() <= 0) {
            return;
        }

        final BannerItem banner = response.getBanners().get(0).getItems().get(0);

        if (banner == null) {
            return;
        }

        imageView.setImageURI(banner.getImgUrl());
        imageView.setOnClickListener(new BannerClickListener(this, activity, banner));

        // The view becomes visible only after its image and click listener are set.
        imageView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        BannerResponse response = (BannerResponse)result;
        showBanner(activity, response);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
    }
}

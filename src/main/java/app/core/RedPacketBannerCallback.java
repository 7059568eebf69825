package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;

import java.util.List;

public class RedPacketBannerCallback extends BannerLoadCallback {
    final RedPacketActivity activity;

    public RedPacketBannerCallback(RedPacketActivity activity, BannerView bannerView){
        super(bannerView);
        this.activity = activity;
    }

    /**
     * Handles a successful banner response.
     *
     * @param context  The context to which the response is being sent
     * @param response The response that is being sent to the context in callback
     */
    public void onSuccess(BaseActivity context, BannerResponse response) {
        // 加载banner
        showBanner(context, response);
    }

    @Override
    public void showBanner(BaseActivity context, BannerResponse response) {
        // Only the first banner is checked. A null or empty response, or an error, leaves
        // mNoRedPackBanner as it is.
        super.showBanner(context, response);
        //若对应的片段红包广告为空，则隐藏字段
        if (null != response && null != response.getBanners() && 0 < response.getBanners().size()) {
            List<BannerItem> bannerItems = response.getBanners().get(0).getItems();
            // The checks short-circuit, so get(0) is reached only for a non-empty item list.
            // INVISIBLE keeps the view's space in the layout.
            if (null == bannerItems || 0 >= bannerItems.size() || null == (response.getBanners().get(0)).getItems().get(0)) {
                activity.mNoRedPackBanner.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo errorInfo) {
        super.onResponse(context, errorInfo);
    }

    @Override
    public void onError(BaseActivity context, Throwable throwable) {
        super.onError(context, throwable);
    }

}

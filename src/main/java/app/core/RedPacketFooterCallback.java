/*
 * Loads the banner shown as a footer of the red-packet list on RedPacketActivity, and takes that
 * footer out of mRedPacketList when there is nothing to show. Each hook first defers to
 * BannerLoadCallback. showBanner drops the footer for a null response, for no banner groups, or
 * for a first group whose items are missing, empty or start with null. onResponse and onError
 * always drop it.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;

import java.util.List;

public class RedPacketFooterCallback extends BannerLoadCallback {
    final RedPacketActivity activity;

    public RedPacketFooterCallback(RedPacketActivity activity, BannerView bannerView) {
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
        // The base display runs first; the checks below only decide whether the footer stays.
        super.showBanner(context, response);
        //若对应的片段红包广告为空，则隐藏字段
        if (null == response || null == response.getBanners() || 0 >= response.getBanners().size()) {
            activity.mRedPacketList.removeFooterView(RedPacketActivity.getListBanner(activity));
        } else {
            // Only the first banner group counts: if groups exist but that group's item list is
            // empty, the footer is still removed.
            List<BannerItem> bannerItems = response.getBanners().get(0).getItems();
            if (null == bannerItems || 0 >= bannerItems.size() || null == (response.getBanners().get(0)).getItems().get(0)) {
                activity.mRedPacketList.removeFooterView(RedPacketActivity.getListBanner(activity));
            }
        }
    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo errorInfo) {
        super.onResponse(context, errorInfo);
        activity.mRedPacketList.removeFooterView(RedPacketActivity.getListBanner(activity));
    }

    @Override
    public void onError(BaseActivity context, Throwable throwable) {
        super.onError(context, throwable);
        activity.mRedPacketList.removeFooterView(RedPacketActivity.getListBanner(activity));
    }

}

/*
 * Drives banner auto-paging: a what-1 message moves the pager one page forward unless the user is
 * dragging, then posts itself again four seconds later, so the loop keeps running while more than
 * one banner exists.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * 定时循环切换广告图
 */
class BannerAutoScrollHandler extends Handler {

    final AdvBannerView banner;

    BannerAutoScrollHandler(AdvBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // With one banner or none, nothing is posted again, so the loop stops until a new
            // message is sent.
            if (banner.banners != null && 1 < banner.banners.size()) {
                // 手动滑动中则跳过本次切换
                if (!banner.isDragging) {
                    banner.mViewPager
                            .setCurrentItem(banner.mViewPager.getCurrentItem() + 1, true);// 换到下一图
                }

                // 继续4秒定时循环
                Message nextMsg = new Message();
                nextMsg.what = 1;
                banner.handler.sendMessageDelayed(nextMsg, 4000);
            }
            break;
        default:
            break;
        }

    }
}

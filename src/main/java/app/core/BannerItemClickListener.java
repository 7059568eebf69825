/*
 * Handles a tap on a banner page. It maps the pager index back to a real item; if that item has a
 * target URL, it records a text event labelled with the index and URL under the host activity's
 * page name, then routes to the URL. The host context must be a BaseActivity.
 */
package app.core;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener{
    final AdvBannerView.BannerPagerAdapter adapter;
    final int position;

    BannerItemClickListener(AdvBannerView.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Page 0 shows the last item and page n+1 the first; e.g. with 3 items, page 0 maps to 2,
        // page 4 to 0 and page 2 to 1.
        int index = 0;
        if (position == 0){
            index = adapter.bannerView.banners.size() - 1;
        }
        else if (position == adapter.bannerView.banners.size() + 1){
            index = 0;
        }
        else{
            index = position - 1;
        }

        if (null != adapter.bannerView.banners.get(index).getTargetUrl()){
            String label = "YIMEI_BANNER_INDEX_" + index + "_" + adapter.bannerView.banners.get(index).getTargetUrl();
            String where = ((BaseActivity)adapter.bannerView.context).getPageName();
            BeaconTracker.getInstance().recordTextEvent(label, null, null, where);
            JumpRouter.getInstance().jumpSimple((BaseActivity)adapter.bannerView.context, adapter.bannerView.banners.get(index).getTargetUrl(), true);
        }
    }
}

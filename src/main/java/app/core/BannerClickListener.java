/*
 * Click listener for an ad banner. It sends the banner's target URL through the shared JumpRouter,
 * using the stored activity as the navigation context.
 */
package app.core;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerLoadCallback owner;
    final BaseActivity context;
    final BannerItem banner;

    BannerClickListener(BannerLoadCallback owner, BaseActivity context, BannerItem banner) {
        this.owner = owner;
        this.context = context;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.getInstance().jumpSimple(context, banner.getTargetUrl(), true);
    }
}

/*
 * Handles a tap on the ad image. It runs the timer's finish callback, reads targetUrl from the
 * "WelcomeAds" storage, routes it through JumpRouter and then closes AdActivity.
 */
package app.core;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final AdActivity adActivity;

    AdClickListener(AdActivity adActivity) {
        this.adActivity = adActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.adActivity.timer.onFinish();

        Storage store = StorageFactory.getStorage("WelcomeAds");
        String url = store.getString("targetUrl");
        JumpRouter.getInstance().jumpSimple(this.adActivity, url, true);

        this.adActivity.finish();
    }
}

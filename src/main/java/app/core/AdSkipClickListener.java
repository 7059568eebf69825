/*
 * Handles the skip text by running the countdown's onFinish callback directly, then closing
 * AdActivity without opening any link.
 */
package app.core;

import android.view.View;

class AdSkipClickListener implements View.OnClickListener {
    final AdActivity adActivity;

    AdSkipClickListener(AdActivity adActivity) {
        this.adActivity = adActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.adActivity.timer.onFinish();
        this.adActivity.finish();
    }
}

package app.core;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

/**
 * Starts the welcome flow: sets up the ad banner, then picks a timer depending on whether the
 * guide was already shown.
 */
public class WelcomeStarter implements Runnable {
    final WelcomeActivity activity;

    public WelcomeStarter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity.setupAdBanner(activity);
        if (GuideHelper.shouldShowGuide()) {
            // Guide not shown yet: after one second, with no tick work, the guide views are shown.
            WelcomeActivity.setAdCountdownTimer(activity, new AutoJumpTimer(this, 1000, 100));
            WelcomeActivity.getAdCountdownTimer(activity).start();
        } else {
            // Guide already shown: the ad countdown length comes from the activity and updates the
            // skip label every 200 ms.
            WelcomeActivity.setSplashTimer(activity, new AdCountdownTimer(this, WelcomeActivity.getSplashDurationMillis(activity), 200));
            WelcomeActivity.getSplashTimer(activity).start();
        }
    }
}

/*
 * Handles a tap on the splash ad. Both welcome timers are cancelled, then MainActivity starts with
 * the ad's target URL in the extra_jump_uri extra, and the welcome activity finishes.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class JumpUriClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public JumpUriClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Either timer may be null, because WelcomeStarter creates only one of them. Cancelling
        // stops a later onFinish from starting a second navigation.
        if (WelcomeActivity.getSplashTimer(activity) != null) {
            WelcomeActivity.getSplashTimer(activity).cancel();
        }
        if (WelcomeActivity.getAdCountdownTimer(activity) != null) {
            WelcomeActivity.getAdCountdownTimer(activity).cancel();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("extra_jump_uri", WelcomeActivity.getAdInfo(activity).targetUrl);
        activity.startActivity(intent);
        activity.finish();
    }
}

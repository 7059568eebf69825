/*
 * Handles the welcome screen's permission results. cancel posts a DeferredStartTask that goes to
 * the main screen after 50 ms, and check shows the permission-denied dialog.
 */
package app.core;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class WelcomeCallback extends PermissionHandler {
    final WelcomeActivity activity;

    public WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        WelcomeActivity.getHandler(activity).postDelayed(new DeferredStartTask(this), 50);
    }

    @Override
    public void check(String... strings) {
        WelcomeActivity.showPermissionDeniedDialog(activity);
    }
}

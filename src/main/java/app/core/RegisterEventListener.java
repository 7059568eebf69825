/*
 * Listens for the home-refresh account event during registration; when it arrives and the
 * application's login check passes, it dismisses progress, lets AppSession route the user,
 * unregisters the auth listener and closes the activity.
 */
package app.core;

import com.obverix.muapp.ui.register.activity.RegisterActivity;

public class RegisterEventListener implements DataListener {
    final RegisterActivity activity;

    public RegisterEventListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventType, Object payload) {
        if (eventType == AccountEvents.eventRefreshHome && MuApplication.getInstance().requireLogin(this.activity)) {
            this.activity.dismissProgress();
            AppSession.getInstance().checkApplyAndNavigate(this.activity);
            EventBus.getInstance().unregister(RegisterActivity.getAuthListener(this.activity));
            this.activity.finish();
        }
    }
}

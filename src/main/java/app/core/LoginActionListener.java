/*
 * Reacts to account events for the normal login screen: a home refresh closes the screen, a login
 * success runs ServiceTasks with the activity, and other event ids are ignored.
 */
package app.core;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginActionListener implements DataListener {

    final NormalLoginActivity activity;

    public LoginActionListener(NormalLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        if (eventId == AccountEvents.eventRefreshHome) {
            this.activity.finish();
        } else if (eventId == AccountEvents.eventLoginSuccess) {
            ServiceTasks.runTask(this.activity, true);
        }

    }
}

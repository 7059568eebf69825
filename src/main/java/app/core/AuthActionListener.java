/*
 * Data listener tied to a UserInfoAuthorizeActivity that asks the activity to reload its
 * authorization data each time an AUTH_EVENT arrives.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;

public class AuthActionListener implements DataListener {
	final UserInfoAuthorizeActivity activity;

	public AuthActionListener(UserInfoAuthorizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int action, Object data) {
		// Reloads only on AUTH_EVENT. All other actions are ignored.
		if (action == AccountEvents.AUTH_EVENT) {
			// The data argument is never read; only the action code decides anything.
			UserInfoAuthorizeActivity.callLoadAuthData(this.activity);
		}
	}
}

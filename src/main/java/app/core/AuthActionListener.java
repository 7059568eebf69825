package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;

public class AuthActionListener implements EventListener {
	final UserInfoAuthorizeActivity activity;

	public AuthActionListener(UserInfoAuthorizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int action, Object data) {
		// Reloads only on ACTION_AUTH. All other actions are ignored.
		if (action == AccountEvents.ACTION_AUTH) {
			UserInfoAuthorizeActivity.callLoadAuthData(this.activity);
		}
	}
}

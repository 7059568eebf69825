/*
 * Authorization-result callback for UserInfoAuthorizeActivity: a granted result reloads the
 * activity's auth data, and a refusal does nothing.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;

/**
 * 回调定义
 */
public class AuthPermissionCallback implements ZhimaAuthLauncher.AuthResultCallback {
	final UserInfoAuthorizeActivity activity;

	public AuthPermissionCallback(UserInfoAuthorizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isAuthorized) {
		if (isAuthorized) {
			UserInfoAuthorizeActivity.callLoadAuthData(this.activity);
		}
	}
}

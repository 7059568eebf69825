/*
 * Request callback for checking the emailed verification code. On success it shows a toast, posts
 * a refresh of the user's own data and closes the screen; an error response reports a wrong code.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity;

public class VerifyCodeCallback3 implements RequestCallback {
	final UserInfoVerifyCompanyEmailActivity activity;

	public VerifyCodeCallback3(UserInfoVerifyCompanyEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity context, final Object data) {
		onVerifySuccess(context, (Void) data);
	}

	public void onVerifySuccess(BaseActivity context, Void data) {
		activity.showToast("验证成功!");
		AccountEvents.postRefreshOwnData();
		// finish is called on the context argument, not on the stored activity field.
		context.finish();
	}

	@Override
	public void onResponse(BaseActivity context, ErrorInfo errorResult) {
		activity.showToast("您输入的验证码有误，请重新输入");
	}

	@Override
	public void onError(BaseActivity context, Throwable ex) {

	}
}

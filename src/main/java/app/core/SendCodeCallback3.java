/*
 * Request callback for sending the company-email verification code from
 * UserInfoVerifyCompanyEmailActivity. On success it shows a code-sent notice and relabels the
 * button to request a code again; an error response shows a wrong company-name-or-email toast.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity;

public class SendCodeCallback3 implements RequestCallback {
	final UserInfoVerifyCompanyEmailActivity activity;

	public SendCodeCallback3(UserInfoVerifyCompanyEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity context, Object data) {
		// The payload is cast to Void and its value is not used.
		onCodeSent(context, (Void) data);
	}

	public void onCodeSent(BaseActivity context, Void data) {
		activity.showToast("验证码已发送至您的邮箱，请于24小时内进行验证");
		activity.mCompanyEmailVerifyingButton.setText("重新获取验证码");
	}

	@Override
	public void onResponse(BaseActivity context, ErrorInfo errorResult) {
		activity.showToast("公司名称或者邮箱有误，请重新输入");
	}

	@Override
	public void onError(BaseActivity context, Throwable ex) {

	}
}

/*
 * Acts on the code check reply. "0" opens the trade password screen, "1" shows a wrong-code hint,
 * "2" shows an expired-code hint, and any other result does nothing.
 */
package app.core;

class VerifyCodeResultCallback extends TaskUiCallback {
	final PhoneVerifyStep step;
	final VerifyPhoneActivity page;

	VerifyCodeResultCallback(PhoneVerifyStep phoneVerifyStep, VerifyPhoneActivity activity) {
		step = phoneVerifyStep;
		page = activity;
	}

	@Override
	public void onResult(BaseActivity activity, Object response) {
		handleVerifyCode(activity, (ResultBean) response);
	}

	public void handleVerifyCode(BaseActivity activity, ResultBean bean) {
		switch (bean.getResult()) {
			case "0":
				step.openLoanConfirm(activity);
				break;
			case "1":
				page.showErrorHint("验证码错误，请重新输入");
				break;
			case "2":
				page.showErrorHint("验证码已过期，请重新获取");
				break;
			default:
				break;
		}
	}
}

/*
 * Handles a successful send-verification-code request for ForgetLoginPwdActivity. If the result
 * asks for an image code, it opens ImageCodeDialog and schedules the activity's
 * verifyCodeRunnable. Otherwise it starts a countdown on the get-code button and shows a success
 * toast.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;

public class SendVerifyCodeCallback extends TaskUiCallback<DeviceResult> {
	final ForgetLoginPwdActivity	activity;

	public SendVerifyCodeCallback(ForgetLoginPwdActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity,DeviceResult r) {
		// The null check comes first, so a Boolean null is never unboxed; null counts as no image
		// code.
		if(null != r.needImageCode() && r.needImageCode()) {
			new ImageCodeDialog(this.activity).show();
			// Posts the activity's verifyCodeRunnable after 1000 ms, while the dialog is showing.
			this.activity.handler.postDelayed(this.activity.verifyCodeRunnable,1000);
		}else {
			// Stores the new timer on the activity before starting it, so getCountdownTimer
			// returns this instance.
			ForgetLoginPwdActivity.setCountdownTimer(this.activity,new ButtonCountdownTimer(60000,1000,this.activity.mGetVerifyCode));
			ForgetLoginPwdActivity.getCountdownTimer(this.activity).start();
			this.activity.showToast("发送验证码成功");
		}
	}
}

/*
 * Polls LoginActivity's in-progress flag once every 1000 ms on the activity's handler. When the
 * flag is set, it starts a new countdown on the get-code button, clears the flag, shows a success
 * toast and removes pending posts of verifyCodeRunnable.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;

public class VerifyCodeCountdownTask implements Runnable {
	final ForgetLoginPwdActivity	activity;
	public VerifyCodeCountdownTask(ForgetLoginPwdActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		if(LoginActivity.isLoginInProgress()) {
			// A new timer with 60000 and 1000 replaces the one stored on the activity before it
			// starts.
			ForgetLoginPwdActivity.setCountdownTimer(this.activity,new ButtonCountdownTimer(60000,1000,this.activity.mGetVerifyCode));
			ForgetLoginPwdActivity.getCountdownTimer(this.activity).start();
			// Clearing the flag keeps a later run from starting another countdown for the same
			// send.
			LoginActivity.setLoginInProgress(false);
			this.activity.showToast("发送验证码成功");
			// Removes pending posts of the activity's verifyCodeRunnable from its handler.
			this.activity.handler.removeCallbacks(this.activity.verifyCodeRunnable);
		}else {
			// Poll again until the flag is set
			this.activity.handler.postDelayed(this,1000);
		}
	}
}

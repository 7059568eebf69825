/*
 * Runs after the password check sent by VerifyPayPasswordActivity succeeds. It logs, then starts a
 * SwitchCodeTask without a progress dialog, and PasswordVerifyCallback handles that task's result.
 */
package app.core;

class VerifyPasswordCallback extends TaskUiCallback<Void> {
	final VerifyPayPasswordActivity activity;

	@Override
	public void onSuccess(BaseActivity baseActivity, Void v) {
		this.onVerifySuccess(baseActivity, v);
	}

	VerifyPasswordCallback(VerifyPayPasswordActivity activity) {
		this.activity = activity;
	}

	public void onVerifySuccess(BaseActivity baseActivity, Void v) {
		Logger2.info("VerifyPayPasswordActivity", "交易密码验证成功");
		PasswordVerifyCallback verifyCallback = new PasswordVerifyCallback(this);
		HttpUiTask<String> httpUiTask = new SwitchCodeTask(this, baseActivity, verifyCallback);
		httpUiTask.setShowProgress(false);
		httpUiTask.start();
	}
}

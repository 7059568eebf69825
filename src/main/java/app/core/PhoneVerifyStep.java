/*
 * Customises the phone verification screen for a loan. It sets the title and button text, starts a
 * request on button press with a countdown on success, and checks the code as it changes. A valid
 * code opens the trade password screen with request 233. The reply to that request either closes
 * this screen or shows an expiry hint.
 */
package app.core;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

public class PhoneVerifyStep implements SecurityVerifyLauncher.SecurityVerifyCallback {

    @Override
    public void onCreated(VerifyPhoneActivity activity) {
        activity.getTitleBar().setTitle("输入手机验证码");
        activity.getConfirmButton().setText("下一步");
    }

    @Override
    public void onButtonClick(VerifyPhoneActivity activity, Button confirmBtn) {
        RequestLauncher2.startTask(activity, new PhoneVerifySuccessCallback(this, activity));
    }

    @Override
    public void onButtonTextChanged(final VerifyPhoneActivity activity, Button confirmBtn, String code) {
        RequestLauncher2.startQuery(activity, code, new VerifyCodeResultCallback(this, activity));
    }

    final void openLoanConfirm(final BaseActivity activity) { //跳转数字密码输入框
		// The verification screen's extras are passed on unchanged, so the password screen can
		// read the same LoanApplyParameters.
		PasswordInputLauncher.getInstance().launch(activity, new LoanApplyCallback(), activity.getIntent().getExtras(), 233);
	}

    @Override
    public void onInputChanged(VerifyPhoneActivity activity, EditText codeInput, String code) {

    }

    @Override
    public void onActivityResult(VerifyPhoneActivity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == 233) {
			switch (resultCode) {
				// 0 is the RESULT_CANCELED set by LoanApplyCallback.onFinish, and 123 is the code
				// set by LoanApplyCallback.finishWithLoan.
				case 0:
					activity.finish();
					break;
				case 123:
					activity.showErrorHint("验证码已过期，请重新获取");
					break;
				default: break;
			}
		}
    }
}

package app.core;

import com.obverix.muapp.model.mycenter.settings.SecurityBean;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;

/**
 * Request callback for the verification step of ForgetLoginPwdActivity. On success it records the
 * verified flag from the returned SecurityBean, moves the screen to step 2 and clears the code
 * field. A non-null ErrorInfo is shown as a toast, and errors are ignored.
 */
public class ForgetLoginPwdVerifyCallback implements RequestCallback{


	final ForgetLoginPwdActivity	activity;

	public ForgetLoginPwdVerifyCallback(ForgetLoginPwdActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final BaseActivity activity,final Object o) {

		// Casts the result to SecurityBean; another type throws ClassCastException before any
		// state changes.
		handleSuccess(activity, (SecurityBean) o);
	}

	public void handleSuccess(final BaseActivity activity,final SecurityBean response) {
		// The verified flag is set before the step changes to 2.
		ForgetLoginPwdActivity.setVerified(this.activity,response.isVerified());
		ForgetLoginPwdActivity.setStep(this.activity,2);
		this.activity.mVerifyCode.setText("");
	}
	@Override
	public void onResponse(BaseActivity activity,final ErrorInfo r) {
		if(null != r) {
			// Shows the error content from the response; a null ErrorInfo shows nothing.
			this.activity.showToast(r.getContent());
		}
	}

	@Override
	public void onError(BaseActivity activity,final Throwable t) {
	}
}

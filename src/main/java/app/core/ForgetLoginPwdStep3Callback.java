/*
 * Task callback for ForgetLoginPwdActivity that moves the screen to step 3 when the task succeeds,
 * using the activity given to the constructor rather than the callback's parameter.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;

public class ForgetLoginPwdStep3Callback extends TaskUiCallback {
    final ForgetLoginPwdActivity activity;

    public ForgetLoginPwdStep3Callback(ForgetLoginPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object o) {
        // A null result passes the Void cast; any other object would throw ClassCastException.
        handleSuccess(activity, (Void) o);
    }

    public void handleSuccess(BaseActivity activity, Void nothing) {
        ForgetLoginPwdActivity.setStep(this.activity, 3);
    }
}

/*
 * Handles the registration response. On success it completes registration; if H5PlusActivity is
 * already loaded it also unregisters the auth listener and finishes, otherwise it shows progress
 * and stays open.
 */
package app.core;

import com.obverix.muapp.ui.register.activity.RegisterActivity;

public class RegisterSuccessCallback extends TaskUiCallback<FetchDataResult> {
    final RegisterActivity activity;

    public RegisterSuccessCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity hostActivity, FetchDataResult response) {
        if (response.isSuccess() && H5PlusActivity.isLoaded()) {
            EventBus.getInstance().unregister(RegisterActivity.getAuthListener(this.activity));
            RegisterActivity.completeRegistration(this.activity, response);
            this.activity.finish();
        } else if (response.isSuccess()) {
            this.activity.showProgress();
            RegisterActivity.completeRegistration(this.activity, response);
        }
        // The binding-code field is cleared after every response, failures included.
        this.activity.bingdingcode.setText("");
    }
}

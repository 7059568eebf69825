/*
 * Background request whose outcome never blocks logout. run() posts through
 * UserRequests.postRequest. The success path, through deliverResult, and the error path both call
 * SettingActivity.performLogout.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.SettingActivity;

public class SettingsAccountTask extends HttpUiTask {
    final SettingActivity activity;

    public SettingsAccountTask(SettingActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    protected Object run() {
        return createAccountTask();
    }

    @Override
    protected void onSuccess(Object result) {
        // The result is passed on to deliverResult, which does not inspect it.
        deliverResult((ApiResult) result);
    }

    protected ApiResult<Void> createAccountTask() {
        return UserRequests.postRequest();
    }

    // Logout proceeds whether the request succeeds or fails
    @Override
    protected void deliverResult(ApiResult apiResult) {
        SettingActivity.performLogout(this.activity);
    }

    @Override
    protected void onError(Throwable error) {
        // The error is not reported, and logout runs just as it does on success.
        SettingActivity.performLogout(this.activity);
    }
}

/*
 * On a save result, shows a success toast through the held activity and then finishes the activity
 * that was passed to the callback.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;

public class SaveSuccessCallback extends TaskUiCallback {
    final UserInfoBaseInfActivity activity;

    public SaveSuccessCallback(UserInfoBaseInfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object result) {
        // The cast to Void accepts only null; any other result object throws ClassCastException.
        onSaveSuccess(baseActivity, (Void) result);
    }

    public void onSaveSuccess(BaseActivity baseActivity, Void result) {
        activity.showToast("保存成功");
        baseActivity.finish();
    }
}

/*
 * Same routing as the handler-owned check callback, but bound straight to a LoginActivity: success
 * stores the user info there, and any failure launches LoginOtherActivity from it.
 */
package app.core;

import android.content.Intent;

class AccountRouteCallback extends TaskUiCallback<FetchDataResult> {

    final LoginActivity activity;

    AccountRouteCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity caller,FetchDataResult result){
        if (result.isSuccess()) {
            this.activity.saveUserInfo(result);
        } else if (!result.isSuccess()) {
            Intent goLoginOther = new Intent(this.activity, LoginOtherActivity.class);
            this.activity.startActivity(goLoginOther);
        }

    }
}

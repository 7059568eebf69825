/*
 * On a finished account check, saves the returned user info through the owning handler's login
 * activity when it succeeded, and otherwise opens LoginOtherActivity from that activity.
 */
package app.core;

import android.content.Intent;

class AccountCheckCallback extends TaskUiCallback<FetchDataResult> {

    final LoginMessageHandler owner;

    AccountCheckCallback(LoginMessageHandler owner) {
        this.owner = owner;
    }

    @Override
   public void onResult(BaseActivity caller, FetchDataResult result){
        if (result.isSuccess()) {
            this.owner.loginActivity.saveUserInfo(result);
        } else {
            Intent goLoginOther = new Intent(this.owner.loginActivity, LoginOtherActivity.class);
            this.owner.loginActivity.startActivity(goLoginOther);
        }

    }
}

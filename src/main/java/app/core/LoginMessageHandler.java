/*
 * Runs the two steps of the Alipay login on the activity's handler. Message 1 carries the raw auth
 * result string, which is parsed and sent for verification. Message 2 requests the account with
 * the saved auth id and code, but only when loginOk is true. Other message codes are ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
    final LoginActivity loginActivity;

    LoginMessageHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String result = (String) msg.obj;
                loginActivity.loginResult = new AlipayAuthResult(result);

                // The auth code goes in the user id argument and the auth id in the Alipay uid
                // argument of alipayAuth.
                loginActivity.loginOk = loginActivity.alipayAuth(loginActivity.loginResult.getAuthCode(), loginActivity.loginResult.getAuthId(), loginActivity.loginResult.getAuthSign());
                break;

            case 2:
                if (loginActivity.loginOk) {
                    UserRequests.startRequest(loginActivity, loginActivity.loginResult.getAuthId(), loginActivity.loginResult.getAuthCode(), new AccountCheckCallback(this));
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Stores a verify result on the login activity and signals its handler.
 */
package app.core;

import android.os.Message;

class TokenCallback extends TaskUiCallback {

    final LoginActivity activity;

    TokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity caller, Object result){
        VerifyResponse response = (VerifyResponse) result;
        onTokenReceived(caller, response);
    }
    public void onTokenReceived(BaseActivity caller, VerifyResponse response) {
        // Set before the message is sent, so the handler finds loginOk already updated; the
        // message carries nothing beyond what 2.
        this.activity.loginOk = response.getVerifyResult();
        Message message = new Message();
        message.what = 2;
        this.activity.mHandler.sendMessage(message);
    }
}

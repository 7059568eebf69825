/*
 * Turns a SendAuth login reply into a login request: on SUCCESS the reply's code goes to
 * requestLoginCode, and any other status shows a fixed toast.
 */
package app.core;

import com.tencent.mm.sdk.modelmsg.SendAuth;

class AuthResultListener implements ShareCallback {

    final LoginActivity activity;

    AuthResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ShareResult result) {
        if (result.getResult() == ShareResult.Status.SUCCESS) {
            String code = ((SendAuth.Resp)result.getMessage()).code;
            this.activity.requestLoginCode(code);
        } else {
            this.activity.showToast("授权失败");
        }

    }
}

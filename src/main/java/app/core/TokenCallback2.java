/*
 * Receives the token result requested in ActivityResultHelper's constructor and passes it to
 * buildSignRequest, together with the current user id, user name and device info from
 * AppContextHolder.
 */
package app.core;

import android.content.Context;

class TokenCallback2 implements ResultCallback2 {
    final ActivityResultHelper owner;
    final Context context;

    TokenCallback2(final ActivityResultHelper owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(final ResultInfo resultInfo) {
        Logger2.info("CreditSDK", "token back");
        // The same user id fills two parameters; the stored context is used only to get device
        // info.
        ZhimaSdkRequest.buildSignRequest(resultInfo, AppContextHolder.getInstance().getUserId(), AppContextHolder.getInstance().getUserId(), AppContextHolder.getInstance().getUserName(), AppContextHolder.getInstance().getDeviceInfo(this.context));
    }
}

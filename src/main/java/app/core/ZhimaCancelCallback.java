/*
 * Bridges an authorization outcome to a JavaScript callback: authorized sends an empty OK message,
 * and anything else sends the user-cancel error with ERROR status.
 */
package app.core;

import com.obverix.muapp.ui.register.plugin.ZMAuthPlugin;

public class ZhimaCancelCallback implements ZhimaAuthLauncher.AuthResultCallback {
    final ZMAuthPlugin plugin;
    final PluginContext callbackContext;
    final String callbackId;

    public ZhimaCancelCallback(ZMAuthPlugin plugin, PluginContext callbackContext, String callbackId) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(boolean isAuthorized) {
        if (isAuthorized) {
            JsResult.sendMessage(this.callbackContext, this.callbackId, "", JsResult.OK, false);
        } else {
            // A false result is always reported as cancellation, including failures coming from
            // CreditAuthResultHandler.
            JsResult.sendMessage(this.callbackContext, this.callbackId, "{errCode:(1),errMsg:用户取消}", JsResult.ERROR, false);
        }
    }
}

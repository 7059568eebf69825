/*
 * Turns the result of the login activity, started for a JavaScript caller, into a message back to
 * that caller. handle expects the activity-result arguments packed as an Object array. For
 * onActivityResult it reports the event to the ResultHandler, then replies with the stored phone
 * number and OK or ERROR. It always returns false.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.login.plugin.LoginRegisterPlugin;

public class LoginActivityResultListener implements ActionHandler {
    final LoginRegisterPlugin loginPlugin;
    final ResultHandler registry;
    
    final PluginContext callback; final String phoneNumber;
    
    public LoginActivityResultListener (LoginRegisterPlugin plugin, ResultHandler handler, PluginContext context, String phone) {
        loginPlugin = plugin;
        registry = handler;
        callback = context;
        phoneNumber = phone;
    }
    
    @Override
    public boolean handle (ActivityResultEvent event, Object data) {
        // data must be an Object[] holding requestCode, resultCode and the Intent at indexes 0 to
        // 2; a null code would throw NullPointerException when unboxed.
        Object[] os = (Object[]) data;
        int requestCode = (Integer) os[0];
        int resultCode = (Integer) os[1];
        Intent intent = (Intent)os[2];
        if (event == ActivityResultEvent.onActivityResult) {
            registry.onAccepted(this, ActivityResultEvent.onActivityResult);
            // The else belongs to the inner if. So a LOGIN request sends OK on LOGIN_SUCCSESS and
            // ERROR with the cancel payload on any other result code, while other request codes
            // send nothing.
            if (requestCode == loginPlugin.LOGIN)
                if (resultCode == loginPlugin.LOGIN_SUCCSESS) {
                    JsResult.sendMessage(callback, phoneNumber, "", JsResult.OK, false);
                } else
                    JsResult.sendMessage(callback, phoneNumber, "{errCode:(1),errMsg:用户取消}", JsResult.ERROR, false);
        }
        return false;
    }
}

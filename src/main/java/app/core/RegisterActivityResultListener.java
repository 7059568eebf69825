/*
 * Turns the result of the register activity, started for a JavaScript caller, into a reply to that
 * caller. handle unpacks requestCode, resultCode and an Intent from an Object array. For
 * onActivityResult it reports the event to the ResultHandler. It always returns false.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.login.plugin.LoginRegisterPlugin;

public class RegisterActivityResultListener implements ActionHandler {
    final LoginRegisterPlugin loginPlugin;
    final ResultHandler registry;
    
    final PluginContext callback; final String phoneNumber;
    
    public RegisterActivityResultListener (LoginRegisterPlugin plugin, ResultHandler handler, PluginContext context, String phone) {
        loginPlugin = plugin;
        registry = handler;
        callback = context;
        phoneNumber = phone;
    }
    
    @Override
    public boolean handle (ActivityResultEvent event, Object data) {
        Object[] os = (Object[]) data;
        int requestCode = (Integer) os[0];
        int resultCode = (Integer) os[1];
        Intent intent = (Intent)os[2];
        if (event == ActivityResultEvent.onActivityResult) {
            registry.onAccepted(this, ActivityResultEvent.onActivityResult);
            // Only a REGISTER request ending in LOGIN_SUCCSESS sends OK with the stored phone
            // number. Any other combination sends no message at all, unlike the login listener,
            // which reports an error.
            if ((requestCode == loginPlugin.REGISTER) && (resultCode == loginPlugin.LOGIN_SUCCSESS))
                JsResult.sendMessage(callback, phoneNumber, "", JsResult.OK, false);
        }
        return false;
    }
}

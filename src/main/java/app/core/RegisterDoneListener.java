/*
 * One-shot listener that answers a JavaScript caller once registration completes. It replies OK
 * with the stored phone number for any event id it is given, then unregisters itself from the
 * EventBus instance.
 */
package app.core;

import com.obverix.muapp.ui.login.plugin.LoginRegisterPlugin;

public class RegisterDoneListener implements DataListener {
    final LoginRegisterPlugin loginPlugin;
    
    final PluginContext callback; final String phoneNumber;
    
    public RegisterDoneListener (LoginRegisterPlugin plugin, PluginContext context, String phone) {
        loginPlugin = plugin;
        callback = context;
        phoneNumber = phone;
    }
    
    @Override
    public void onEvent (int eventId, Object data) {
        JsResult.sendMessage(callback, phoneNumber, "", JsResult.OK, false);
        // Unregistering after the reply stops a later event from sending a second answer to the
        // same caller.
        EventBus.getInstance().unregister(this);
    }
}

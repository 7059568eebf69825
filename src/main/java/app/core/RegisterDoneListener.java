package app.core;

import com.obverix.muapp.ui.login.plugin.LoginRegisterPlugin;

public class RegisterDoneListener implements DataListener {
    final LoginRegisterPlugin loginPlugin;
    
    final PluginContext callback; final String phoneNumber;
    
    public RegisterDoneListener (LoginRegisterPlugin plugin, PluginContext w, String s) {
        loginPlugin = plugin;
        callback = w;
        phoneNumber = s;
    }
    
    @Override
    public void onEvent (int x, Object data) {
        JsResult.sendMessage(callback, phoneNumber, "", JsResult.OK, false);
        // The event id is ignored, and unregistering after the first event means this listener
        // sends only one OK message.
        EventBus.getInstance().unregister(this);
    }
}

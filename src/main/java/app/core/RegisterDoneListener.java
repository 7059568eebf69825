package app.core;

import com.obverix.muapp.ui.login.plugin.LoginRegisterPlugin;

public class RegisterDoneListener implements EventListener {
    final LoginRegisterPlugin loginPlugin;
    
    final PluginCallback callback; final String phoneNumber;
    
    public RegisterDoneListener (LoginRegisterPlugin plugin, PluginCallback w, String s) {
        loginPlugin = plugin;
        callback = w;
        phoneNumber = s;
    }
    
    @Override
    public void onEvent (int x, Object data) {
        PluginResult.sendMessage(callback, phoneNumber, "", PluginResult.OK, false);
        // The event id is ignored, and unregistering after the first event means this listener
        // sends only one OK message.
        EventDispatcher.getInstance().unregister(this);
    }
}

package app.core;

import android.content.Intent;

import com.obverix.muna.contact.plugin.ContactPlugin;

public class ActivityResultHandler4 implements PluginEventHandler {
    @Override
    public boolean handle(PluginEvent event, Object context) {
        // context 依次为 requestCode, resultCode, data
        final Object[] results = (Object[])context;

        // The handled flag is ignored, so onAccepted runs even for other request codes. The method
        // always returns false.
        this.helper.handleActivityResult(
                (Integer)results[0],
                (Integer)results[1],
                (Intent) results[2],
                new ContactResultForwarder(this));

        this.callback.onAccepted(this, event);
        return false;
    }


    public ActivityResultHandler4(ContactPlugin plugin, ContactHelper helper, PluginCallback callbackContext, String callbackId, CallbackRegistry callback) {
        this.plugin = plugin;
        this.helper = helper;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
        this.callback = callback;
    }

    final ContactPlugin plugin;
    final ContactHelper helper;
    final CallbackRegistry callback;
    final PluginCallback callbackContext;
    final String callbackId;
}

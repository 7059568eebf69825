package app.core;

import android.content.Intent;

import com.obverix.muna.contact.plugin.ContactPlugin;

public class ActivityResultHandler4 implements ActionHandler {
    @Override
    public boolean handle(ActivityResultEvent event, Object context) {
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


    public ActivityResultHandler4(ContactPlugin plugin, ContactHelper helper, PluginContext callbackContext, String callbackId, ResultHandler callback) {
        this.plugin = plugin;
        this.helper = helper;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
        this.callback = callback;
    }

    final ContactPlugin plugin;
    final ContactHelper helper;
    final ResultHandler callback;
    final PluginContext callbackContext;
    final String callbackId;
}

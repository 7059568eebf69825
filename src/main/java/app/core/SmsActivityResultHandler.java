/*
 * Receives activity results for the SMS monitor plugin and passes them on to CreditSdk. The
 * payload is an array holding the request code, result code and Intent.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import com.obverix.muapp.ui.register.plugin.smsMonitorPlugin;

public class SmsActivityResultHandler implements ActionHandler {
    final smsMonitorPlugin plugin;
    final ResultHandler dispatcher;

    public SmsActivityResultHandler(smsMonitorPlugin plugin, ResultHandler dispatcher) {
        this.plugin = plugin;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object payload) {
        Object[] params = (Object[]) payload;
        int requestCode = ((Integer) params[0]).intValue();
        int resultCode = ((Integer) params[1]).intValue();
        Intent data = (Intent) params[2];
        // The casts above run for every event, so any payload must have that shape; only
        // onActivityResult is reported to the dispatcher and forwarded.
        if (event == ActivityResultEvent.onActivityResult) {
            Log.d("smsMonitorPlugin_Damo", "plugin--ActivityResult");
            this.dispatcher.onAccepted(this, ActivityResultEvent.onActivityResult);
            CreditSdk.onActivityResult(requestCode, resultCode, data);
        }
        // Returns false whatever the event.
        return false;
    }
}

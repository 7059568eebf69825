/*
 * Forwards activity results for the ZMAuthPlugin to CreditSdk, unpacking a payload array of
 * request code, result code and Intent.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import com.obverix.muapp.ui.register.plugin.ZMAuthPlugin;

public class ZhimaActivityResultHandler implements ActionHandler {
    final ZMAuthPlugin plugin;
    final ResultHandler dispatcher;

    public ZhimaActivityResultHandler(ZMAuthPlugin plugin, ResultHandler dispatcher) {
        this.plugin = plugin;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object payload) {
        Object[] params = (Object[]) payload;
        int requestCode = ((Integer) params[0]).intValue();
        int resultCode = ((Integer) params[1]).intValue();
        Intent data = (Intent) params[2];
        // The casts above run for every event, so the payload must always have that shape; only
        // onActivityResult is acknowledged to the dispatcher and passed on.
        if (event == ActivityResultEvent.onActivityResult) {
            Log.d("ZHIMA_Demo", "plugin--ActivityResult");
            this.dispatcher.onAccepted(this, ActivityResultEvent.onActivityResult);
            CreditSdk.onActivityResult(requestCode, resultCode, data);
        }
        // Returns false for every event.
        return false;
    }
}

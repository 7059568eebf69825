/*
 * Unpacks an activity result and routes it through CardScanHelper.handleResult, which reports to
 * the plugin's ScanCallback for the JavaScript callbackId. When the request code belongs to a card
 * scan, the handler is told through onAccepted.
 */
package app.core;

import android.content.Intent;

import com.obverix.muna.idscanner.plugin.IdScannerPlugin;

public class ScanResultListener2 implements ActionHandler {

    final IdScannerPlugin plugin;
    final PluginContext context;
    final String callbackId;
    final ResultHandler handler;

    public ScanResultListener2(IdScannerPlugin plugin,
                               PluginContext context, String callbackId, ResultHandler handler) {
        this.plugin = plugin;
        this.context = context;
        this.callbackId = callbackId;
        this.handler = handler;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object data) {
        // data must be an array holding the Integer request code, the Integer result code and the
        // Intent, in that order; any other shape throws.
        Object[] dataArray = (Object[]) data;
        int requestCode = (Integer) dataArray[0];
        int resultCode = (Integer) dataArray[1];
        Intent scanData = (Intent) dataArray[2];

        if (CardScanHelper.handleResult(requestCode,
                resultCode, scanData, plugin.new ScanCallback(this.context,
                        callbackId))) {
            handler.onAccepted(this, event);
        }
        // Returns false whether or not the result was consumed; acceptance is signalled only
        // through onAccepted.
        return false;
    }

}

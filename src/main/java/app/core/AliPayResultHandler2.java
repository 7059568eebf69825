/*
 * Passes an activity result on to CreditSdk for an AliPayPlugin, first telling the result handler
 * that the onActivityResult event was accepted.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import com.obverix.muapp.ui.lending.plugin.AliPayPlugin;

public class AliPayResultHandler2 implements ActionHandler {

    final AliPayPlugin plugin;
    final ResultHandler resultHandler;
    public AliPayResultHandler2(AliPayPlugin plugin, ResultHandler resultHandler) {
        this.plugin = plugin;
        this.resultHandler = resultHandler;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object msg) {
        // msg must be an Object[] holding request code, result code and data Intent; the casts run
        // before the event check, so any event passed here needs that shape.
        Object[] args = (Object[])((Object[])msg);
        int requestCode = ((Integer)args[0]).intValue();
        int resultCode = ((Integer)args[1]).intValue();
        Intent data = (Intent)args[2];
        if (event == ActivityResultEvent.onActivityResult) {
            Log.d("AliPay_Demo", "plugin--ActivityResult");
            this.resultHandler.onAccepted(this, ActivityResultEvent.onActivityResult);
            CreditSdk.onActivityResult(requestCode, resultCode, data);
        }

        // Returns false on every path.
        return false;
    }
}

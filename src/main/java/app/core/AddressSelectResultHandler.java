/*
 * Adapts an activity-result event to the address selection helper. It unpacks the request code,
 * result code and Intent from the event data and lets the helper report the outcome. It then tells
 * the ResultHandler that the event was accepted.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.mycenter.address.AddressSelectPlugin;

public class AddressSelectResultHandler implements ActionHandler {
    AddressSelectPlugin plugin;
    AddressSelectHelper helper;
    ResultHandler callback;

    public AddressSelectResultHandler(AddressSelectPlugin plugin, AddressSelectHelper helper, ResultHandler callback) {
        this.plugin = plugin;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object data) {
        // Data must be an Object[] holding Integer, Integer and Intent. The two codes are unboxed,
        // so a null in either slot throws NullPointerException.
        Object[] v = ((Object[]) data);
        Integer requestCode = (Integer) v[0];
        Integer resultCode = (Integer) v[1];
        Intent intent = ((Intent) v[2]);
        helper.handleResult(requestCode, resultCode, intent);
        callback.onAccepted(this, event);
        return false;
    }
}

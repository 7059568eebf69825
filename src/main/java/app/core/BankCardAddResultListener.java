/*
 * Bridges an activity-result event to BankCardHelper. handle unpacks the request code, result code
 * and Intent, lets the helper turn them into a Callback2 call, and then reports the event to the
 * ResultHandler with this listener as the handler.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.mycenter.bankcard.BankCardPlugin;

public class BankCardAddResultListener implements ActionHandler {
    final BankCardPlugin plugin;
    final BankCardHelper helper;
    final ResultHandler callback;

    public BankCardAddResultListener(BankCardPlugin plugin, BankCardHelper helper, ResultHandler callback) {
        this.plugin = plugin;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean handle(ActivityResultEvent paramHandleT, Object paramX) {
        // paramX must be an Object[] holding the request code, the result code and the Intent in
        // that order; any other shape throws a cast or index exception.
        Object[] array = (Object[]) paramX;
        int requestCode = (int) array[0];
        int resultCode = (int)array[1];
        Intent intent = (Intent)array[2];
        helper.handleActivityResult(requestCode, resultCode, intent);
        callback.onAccepted(this, paramHandleT);
        return false;
    }
}

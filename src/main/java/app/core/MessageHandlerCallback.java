/*
 * Routes Handler messages to SnackbarManager, turning message code 0 into a timeout for the record
 * carried in obj.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback {

    final SnackbarManager owner;

    MessageHandlerCallback(SnackbarManager snackbarManager) {
        this.owner = snackbarManager;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false for any other code lets the Android Handler fall back to its own
        // handleMessage.
        switch (message.what) {
            case 0:
                this.owner.onTimeout((SnackbarManager.SnackbarRecord) message.obj);
                return true;
            default:
                return false;
        }
    }
}

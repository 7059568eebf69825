/*
 * Handler for SafeBootManager that resets its stored crash count on message code 0 and ignores
 * every other code.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final SafeBootManager owner;

    DismissHandler(SafeBootManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.resetCrashTimes();
        }
    }
}

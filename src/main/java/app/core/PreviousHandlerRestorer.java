/*
 * Main-looper handler that, on any message, makes the CrashLogger's saved previous handler the
 * process default again, which ends crash capture.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PreviousHandlerRestorer extends Handler {

    final CrashLogger manager;

    PreviousHandlerRestorer(CrashLogger manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        Thread.setDefaultUncaughtExceptionHandler(manager.previousHandler);
    }

}

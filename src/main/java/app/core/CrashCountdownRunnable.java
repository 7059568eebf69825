/*
 * Body of the background thread started by SafeBootManager.startCountdown; after the delay it
 * sends message 0 to the manager's handler, and an interrupt during the sleep means no message is
 * sent.
 */
package app.core;

class CrashCountdownRunnable implements Runnable {
    final SafeBootManager manager;

    CrashCountdownRunnable(SafeBootManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            //10秒后通知mHandler
            Thread.sleep(10000);
            manager.mHandler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

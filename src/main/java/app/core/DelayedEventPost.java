/*
 * MainActivity posts this with a one-second delay; run asks UpdateManager for an automatic update
 * check with a new AppUpdateCallback(false).
 */
package app.core;

class DelayedEventPost implements Runnable {

    final MainActivity activity;

    DelayedEventPost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().autoCheck(new AppUpdateCallback(false));
    }
}

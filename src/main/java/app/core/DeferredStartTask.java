/*
 * Runnable that sends the welcome activity on to the main screen when run; WelcomeCallback.cancel
 * posts it.
 */
package app.core;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

class DeferredStartTask implements Runnable {
    final WelcomeCallback callback;

    DeferredStartTask(WelcomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WelcomeActivity.navigateToMain(callback.activity);
    }
}

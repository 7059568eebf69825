/*
 * Waits for LoginActivity's login-in-progress flag, then clears it, queues the activity's
 * countdownTask and cancels its pending resetTask; all three tasks go through the activity's
 * handler.
 */
package app.core;

import android.os.Handler;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;

public class LoginDelayRunnable implements Runnable {

    final NormalLoginActivity activity;

    public LoginDelayRunnable(NormalLoginActivity activity) {
        this.activity = activity;
    }

    // Polls every 500 ms until the login flag is set, then starts the countdown
    @Override
    public void run() {
        if (LoginActivity.isLoginInProgress()) {
            // Cleared first so each raised flag is consumed by a single poll.
            LoginActivity.setLoginInProgress(false);
            Handler handler = this.activity.handler;
            NormalLoginActivity loginActivity = this.activity;
            Runnable countdown = loginActivity.countdownTask;
            // Even a 1 ms delay defers the countdown to a later pass of the handler's loop instead
            // of running it inline.
            long delay = 1L;
            handler.postDelayed(countdown, delay);
            Handler resetHandler = this.activity.handler;
            loginActivity = this.activity;
            Runnable reset = loginActivity.resetTask;
            resetHandler.removeCallbacks(reset);
        } else {
            Handler retryHandler = this.activity.handler;
            long retryDelay = 500L;
            // Reposts itself with no attempt limit while the flag stays unset.
            retryHandler.postDelayed(this, retryDelay);
        }

    }
}
